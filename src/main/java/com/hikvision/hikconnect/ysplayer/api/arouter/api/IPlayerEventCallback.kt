package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * What the player module is told of the app's events.
 */
interface IPlayerEventCallback : IProvider {
    /** The user's session ended (logged out or refused): players stop. */
    fun onLoginFailed()
}
