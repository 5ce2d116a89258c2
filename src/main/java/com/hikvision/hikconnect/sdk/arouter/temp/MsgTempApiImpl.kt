package com.hikvision.hikconnect.sdk.arouter.temp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.MsgCount
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListActivity
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListActivity
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.eventbus.DeleteAllAlarmMessageEvent
import com.hikvision.hikconnect.sdk.eventbus.RefreshMessageEvent
import com.hikvision.hikconnect.sdk.eventbus.UnreadMessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.MessageDetailEvent
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

/**
 * The message module's entry points (/MsgTempApi/service), over the message pages and the cloud's
 * message API in the build. The message detail, filter and service (SaaS) message pages are not in
 * the first commit: the members that would open or feed them have nothing to call (README).
 */
class MsgTempApiImpl : IMsgTempApi {

    /** The messages tab the header shows (0 the alarm messages). */
    private var tabIndex = 0

    override fun init(context: Context?) {}

    override val messageFragment: Fragment
        get() = EventMessageListFragment()

    override fun openImageStream(url: String?, ret: Any?, context: Context?): InputStream =
        URL(url ?: throw IOException("no picture address")).openStream()

    override fun parsePyroMsg(ret: Any?): PyroMsgInfo? = when (ret) {
        is PyroMsgInfo -> ret
        is String -> runCatching { Gson().fromJson(ret, PyroMsgInfo::class.java) }.getOrNull()
        else -> null
    }

    override fun buildPyroMsg(serial: String?, messageContent: String?, ipcInfo: PyroIPCInfo?): PyroMsgInfo? {
        if (serial == null) return null
        return PyroMsgInfo().apply {
            deviceSerial = serial
            content = messageContent
        }
    }

    /** The Pyronix messages page (its detail page is not in the first commit). */
    override fun openPyroDetail(activity: Activity?, v1: String?, v2: String?, v3: String?) {
        activity?.startActivity(Intent(activity, PyronixMessageListActivity::class.java))
    }

    // The service (SaaS) messages: no page or request of the first commit holds them.
    override fun deleteSaasMessages(messages: List<SaasMessageInfo>) {}
    override fun markSaasMessagesRead(mesages: List<SaasMessageInfo>) {}
    override fun deleteSaasMessage(context: Context?, messages: SaasMessageInfo) {}
    override fun jumpToSaasMessage(context: Context?, messages: SaasMessageInfo) {}
    override fun getSaasMessages(): ArrayList<SaasMessageInfo> = ArrayList()
    override fun setSaasMessageRead(messageIds: String?) {}

    /** Shows the alarm's picture; [setOf] also marks the alarm read. */
    override fun showAlarmLog(activity: Activity?, alarmLog: AlarmLogInfo?, setOf: Boolean) {
        if (activity == null || alarmLog == null) return
        if (setOf) markRead(alarmLog.alarmLogId)
        val url = alarmLog.alarmPicUrl ?: return
        activity.startActivity(Intent(activity, CommonImagePreviewActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_URL", url))
    }

    override fun openAlarmLogDetail(activity: Activity?, logInfo: AlarmLogInfo?) = showAlarmLog(activity, logInfo, true)

    /** The cloud's count of unread alarms, calls and Pyronix messages (0 when it cannot be asked). */
    override fun getUnreadAlarmCount(): Int = runCatching {
        RetrofitFactory.createV3().create(MessageApi::class.java).getUnreadCount().execute().count
    }.getOrDefault(0)

    override fun getUnreadCount(): Int = getUnreadAlarmCount()

    override fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    override fun setBadgeCount(blCount: Int) {
        EventBus.getDefault().postSticky(UnreadMessageEvent(blCount))
    }

    override fun getMsgCount(): MsgCount? = MsgCount()

    /** The message tab of the main page, given the notification's extras. */
    override fun openMessageWithExtras(context: Context?, bundle: Bundle) {
        ARouter.getInstance().build("/main/home/tab").with(bundle)
            .withString("main_tab", MainTabActivity.TAB_MESSAGE).navigation(context)
    }

    // The message filter page is not in the first commit.
    override fun goToMessageFilter(context: Context?, categories: List<Any>?, startTime: String?, endTime: String?) {}

    override fun clearMessages() {
        EventBus.getDefault().post(DeleteAllAlarmMessageEvent())
    }

    /** The calls of the call's device. */
    override fun openCallingInfo(activity: Activity?, callingInfo: CallingInfo?) {
        if (activity == null || callingInfo == null) return
        activity.startActivity(Intent(activity, CallingMessageListActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", callingInfo.deviceSerial))
    }

    override fun refreshMessages() {
        EventBus.getDefault().post(RefreshMessageEvent())
    }

    override fun openMessageCenter(activity: Activity?) {
        if (activity is MainTabActivity) {
            activity.selectTab(MainTabActivity.TAB_MESSAGE)
        } else {
            ARouter.getInstance().build("/main/home/tab")
                .withString("main_tab", MainTabActivity.TAB_MESSAGE).navigation(activity)
        }
    }

    override fun openMessageUrl(context: Context?, versionUrl: String?, title: String?) {
        ARouter.getInstance().build("/main/common/web").withString("url", versionUrl).navigation(context)
    }

    override fun isMessageEnable(): Boolean = true

    private fun markRead(alarmLogId: String) {
        val msgApi = ARouter.getInstance().navigation(IMsgApi::class.java)
        Executors.newSingleThreadExecutor().execute {
            runCatching { msgApi.readAlarmLog(alarmLogId).remote() }
                .onSuccess { EventBus.getDefault().post(MessageDetailEvent(alarmLogId)) }
        }
    }
}
