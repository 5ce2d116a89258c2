package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted sticky when the number of unread messages (alarms, calls, Pyronix messages) is known.
 */
class UnreadMessageEvent(val count: Int)
