/*
 * Shows Pyronix alarm panel messages in the shared message list, with msgId as the id and status 1
 * as read; reading or deleting one goes through PyronixMessageListPresenter. It reloads only on
 * its first load and on pull-down, not on bus events, but it follows the sticky unread count.
 */
package com.hikvision.hikconnect.msg.page.pyronix

import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.sdk.eventbus.UnreadMessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ListPresenter

/**
 * The messages of the account's Pyronix alarm panels, newest first.
 */
class PyronixMessageListFragment : BaseMessageListFragment<PyroMsgInfo>() {

    override fun createListPresenter(): ListPresenter = PyronixMessageListPresenter(this)

    override fun messageId(message: PyroMsgInfo) = message.msgId

    override fun isRead(message: PyroMsgInfo) = message.status == 1

    override fun setRead(message: PyroMsgInfo) {
        message.status = 1
    }

    /**
     * A null content leaves only the serial and a colon.
     */
    override fun messageTitle(message: PyroMsgInfo) = "${message.deviceSerial}: ${message.content.orEmpty()}"

    override fun messageTime(message: PyroMsgInfo) = message.msgTime

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: UnreadMessageEvent) = showUnreadCount(event.count)
}
