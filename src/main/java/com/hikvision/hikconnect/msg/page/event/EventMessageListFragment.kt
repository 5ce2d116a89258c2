/*
 * Fills the shared message list with alarm messages (AlarmLogInfoEx) loaded by
 * EventMessageListPresenter, using alarmLogId as the id and checkState 1 as read. The base page
 * sends the read request for an unread message before onMessageClick runs, so the click only
 * decides what to open. Several bus events reload from the newest message. Others change the list
 * only on the device: a seen detail marks one message read and deleting all empties the list, and
 * neither sends a request from here.
 */
package com.hikvision.hikconnect.msg.page.event

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.eventbus.DeleteAllAlarmMessageEvent
import com.hikvision.hikconnect.sdk.eventbus.RefreshMessageEvent
import com.hikvision.hikconnect.sdk.eventbus.UnreadMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventMessageListEvent
import unnamed.ListPresenter
import unnamed.MessageDetailEvent
import unnamed.MsgHeaderTabVisibleEvent
import unnamed.OutsideMsgUpdateEvent
import unnamed.StickyMessageListEvent

/**
 * The account's alarm messages, newest first: the messages tab. Tapping one marks it read and
 * shows its picture, or plays the videos of its linked alarms.
 */
class EventMessageListFragment : BaseMessageListFragment<AlarmLogInfoEx>() {

    override fun createListPresenter(): ListPresenter = EventMessageListPresenter(this)

    override fun messageId(message: AlarmLogInfoEx) = message.alarmLogId

    override fun isRead(message: AlarmLogInfoEx) = message.checkState == 1

    override fun setRead(message: AlarmLogInfoEx) {
        message.checkState = 1
    }

    /**
     * For channel 3 of a device, the title is the serial followed by " (3)".
     */
    override fun messageTitle(message: AlarmLogInfoEx) = "${message.deviceSerial} (${message.channelNo})"

    override fun messageTime(message: AlarmLogInfoEx) = message.alarmStartTime

    override fun onMessageClick(message: AlarmLogInfoEx) {
        // An alarm with linked alarms (the cameras linked to an alarm panel's zone) plays their videos.
        if (!message.relationAlarms.isNullOrEmpty()) {
            // Playback gets a new AlarmLogInfo with the message's id, serial, channel, start time
            // and linked alarms; the picture URL is not passed on.
            ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackAlarm(requireActivity(), AlarmLogInfo().apply {
                alarmLogId = message.alarmLogId
                deviceSerial = message.deviceSerial
                channelNo = message.channelNo
                alarmStartTime = message.alarmStartTime
                relationAlarms = message.relationAlarms
            })
            return
        }
        // A message with neither linked alarms nor a picture URL opens nothing, though it was
        // already marked read.
        val url = message.alarmPicUrl ?: return
        startActivity(Intent(requireContext(), CommonImagePreviewActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_URL", url))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessageListEvent) = refreshMessages()

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: StickyMessageListEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        refreshMessages()
    }

    /** The message's detail was seen: it shows read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MessageDetailEvent) = onUpdateLogStatusResult(true, event.alarmLogId)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshMessageEvent) = refreshMessages()

    /**
     * With no ids, the base page's onDeleteLogsResult empties the whole shown list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeleteAllAlarmMessageEvent) = onDeleteLogsResult(true)

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: UnreadMessageEvent) = showUnreadCount(event.count)

    /**
     * Hides or shows the unread count line above the list, as the header tab asks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgHeaderTabVisibleEvent(event: MsgHeaderTabVisibleEvent) = setUnreadCountVisible(event.visible)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOutsideMsgUpdateEvent(event: OutsideMsgUpdateEvent) = refreshMessages()
}
