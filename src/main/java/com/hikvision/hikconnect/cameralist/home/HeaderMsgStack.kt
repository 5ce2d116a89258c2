package com.hikvision.hikconnect.cameralist.home

import unnamed.BusinessMessage

/**
 * The home page's banner messages, at most one of each type; the newest is on top and stays
 * there until removed.
 */
class HeaderMsgStack {
    val messages = ArrayList<BusinessMessage>()

    fun removeType(type: Int) {
        messages.removeAll { it.type == type }
    }

    /** The message on top, which stays in the stack; null when there is none. */
    fun pop(): BusinessMessage? = messages.lastOrNull()
}
