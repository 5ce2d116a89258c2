package com.hikvision.hikconnect.sdk.arouter.temp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.MsgCount
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment
import java.io.InputStream

/**
 * The message module's entry points (/MsgTempApi/service). The messages tab's page is in the
 * build; the other entry points come with the message pages they open.
 */
class MsgTempApiImpl : IMsgTempApi {

    override fun init(context: Context?) {}

    override val messageFragment: Fragment
        get() = EventMessageListFragment()

    override fun openImageStream(url: String?, ret: Any?, context: Context?): InputStream = TODO("the message detail pages")
    override fun parsePyroMsg(ret: Any?): PyroMsgInfo? = TODO("the Pyronix message pages")
    override fun buildPyroMsg(obj1: String?, obj2: String?, obj3: PyroIPCInfo?): PyroMsgInfo? = TODO("the Pyronix message pages")
    override fun openPyroDetail(activity: Activity?, v1: String?, v2: String?, v3: String?) = TODO("the Pyronix message pages")
    override fun deleteSaasMessages(messages: List<SaasMessageInfo>) = TODO("the service message pages")
    override fun markSaasMessagesRead(mesages: List<SaasMessageInfo>) = TODO("the service message pages")
    override fun deleteSaasMessage(context: Context?, messages: SaasMessageInfo) = TODO("the service message pages")
    override fun jumpToSaasMessage(context: Context?, messages: SaasMessageInfo) = TODO("the service message pages")
    override fun getSaasMessages(): ArrayList<SaasMessageInfo> = TODO("the service message pages")
    override fun showAlarmLog(activity: Activity?, alarmLog: AlarmLogInfo?, setOf: Boolean) = TODO("the message detail pages")
    override fun getUnreadAlarmCount(): Int = TODO("the message header")
    override fun setTabIndex(tabIndex: Int) = TODO("the message header")
    override fun setBadgeCount(blCount: Int) = TODO("the message header")
    override fun getMsgCount(): MsgCount? = TODO("the message header")
    override fun openMessageWithExtras(context: Context?, bundle: Bundle) = TODO("the message detail pages")
    override fun goToMessageFilter(context: Context?, categories: List<Any>?, startTime: String?, endTime: String?) = TODO("the message filter page")
    override fun clearMessages() = TODO("the message header")
    override fun openCallingInfo(activity: Activity?, callingInfo: CallingInfo?) = TODO("the calling detail page")
    override fun refreshMessages() = TODO("the message header")
    override fun openMessageCenter(activity: Activity?) = TODO("the message header")
    override fun openMessageUrl(context: Context?, versionUrl: String?, title: String?) = TODO("the message detail pages")
    override fun openAlarmLogDetail(activity: Activity?, logInfo: AlarmLogInfo?) = TODO("the message detail pages")
    override fun getUnreadCount(): Int = TODO("the message header")
    override fun isMessageEnable(): Boolean = TODO("the message header")
    override fun setSaasMessageRead(messageIds: String?) = TODO("the service message pages")
}
