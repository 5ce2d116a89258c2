/*
 * Shows calls from door stations and indoor units in the shared message list, taking id, read
 * state, title and time from CallingInfo. The device filter goes into filterInfo before the
 * presenter exists, so the first load that onViewCreated starts already uses it. Bus posts about
 * calls or the list reload from the newest call, and the sticky UnreadMessageEvent keeps the
 * unread count current.
 */
package com.hikvision.hikconnect.msg.page.calling

import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.sdk.eventbus.UnreadMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CallingMessageEvent
import unnamed.CallingMessageUpdateEvent
import unnamed.ListPresenter
import unnamed.StickyMessageListEvent

/**
 * The calls of the account, newest first; with "com.hikvision.hikconnect.EXTRA_DEVICE_ID" in its
 * arguments, the calls of that device.
 */
class CallingMessageListFragment : BaseMessageListFragment<CallingInfo>() {

    override fun createListPresenter(): ListPresenter {
        // The base page calls this only while it has no presenter, so the filter is set once for
        // each view.
        filterInfo.deviceSerial = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        return CallingMessageListPresenter(this)
    }

    override fun messageId(message: CallingInfo) = message.callingId

    override fun isRead(message: CallingInfo) = message.status == 1

    override fun setRead(message: CallingInfo) {
        message.status = 1
    }

    /** The device, and how many alarms the call is linked to. */
    override fun messageTitle(message: CallingInfo): String {
        // A null relationAlarmExs counts as 0 alarms, so the title is just the serial; with 2
        // linked alarms, msg_calling_title is filled with the serial and 2.
        val alarms = message.relationAlarmExs.orEmpty().size
        return if (alarms == 0) message.deviceSerial else getString(R.string.msg_calling_title, message.deviceSerial, alarms)
    }

    override fun messageTime(message: CallingInfo) = message.callingTime

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: StickyMessageListEvent) {
        // Removed so that a page registering later does not reload again for the same post.
        EventBus.getDefault().removeStickyEvent(event)
        refreshMessages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CallingMessageEvent) = refreshMessages()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CallingMessageUpdateEvent) = refreshMessages()

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: UnreadMessageEvent) = showUnreadCount(event.count)
}
