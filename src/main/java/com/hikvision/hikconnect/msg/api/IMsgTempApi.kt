/*
 * Declares the message module's service contract as an ARouter IProvider, so other modules can
 * reach message features through the router without depending on the implementation. It covers
 * opening image streams, parsing and building pyro messages, bulk and single SaaS message actions,
 * alarm-log and calling screens, unread and badge counts, and navigation to the message center,
 * filter and URL pages. Most methods take nullable Context or Activity arguments and return
 * nothing, which leaves null handling and screen launching to the implementation.
 */
package com.hikvision.hikconnect.msg.api

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.MsgCount
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo

import java.io.IOException
import java.io.InputStream

interface IMsgTempApi : IProvider {
    @Throws(IOException::class)
    fun openImageStream(url: String?, ret: Any?, context: Context?): InputStream

    fun parsePyroMsg(ret: Any?): PyroMsgInfo?
    fun buildPyroMsg(serial: String?, messageContent: String?, ipcInfo: PyroIPCInfo?): PyroMsgInfo?
    fun openPyroDetail(activity: Activity?, v1: String?, v2: String?, v3: String?)
    fun deleteSaasMessages(messages: List<SaasMessageInfo>)
    fun markSaasMessagesRead(mesages: List<SaasMessageInfo>)
    fun deleteSaasMessage(context: Context?, messages: SaasMessageInfo)
    fun jumpToSaasMessage(context: Context?, messages: SaasMessageInfo)
    fun getSaasMessages(): ArrayList<SaasMessageInfo>
    fun showAlarmLog(activity: Activity?, alarmLog: AlarmLogInfo?, setOf: Boolean)
    fun getUnreadAlarmCount(): Int
    fun setTabIndex(tabIndex: Int)
    fun setBadgeCount(blCount: Int)
    fun getMsgCount(): MsgCount?
    fun openMessageWithExtras(context: Context?, bundle: Bundle)
    fun goToMessageFilter(context: Context?, categories: List<Any>?, startTime: String?, endTime: String?)
    fun clearMessages()
    fun openCallingInfo(activity: Activity?, callingInfo: CallingInfo?)
    fun refreshMessages()
    /**
     * The message list page that a host embeds.
     */
    val messageFragment: Fragment
    fun openMessageCenter(activity: Activity?)
    fun openMessageUrl(context: Context?, versionUrl: String?, title: String?)
    fun openAlarmLogDetail(activity: Activity?, logInfo: AlarmLogInfo?)
    fun getUnreadCount(): Int
    fun isMessageEnable(): Boolean
    fun setSaasMessageRead(messageIds: String?)
}
