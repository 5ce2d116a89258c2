package com.hikvision.hikconnect.msg.api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The message module's service for other modules.
 */
interface IMsgApi : IProvider {
    /** The user logged out: the message module forgets the user's messages. */
    fun onLogout()
}
