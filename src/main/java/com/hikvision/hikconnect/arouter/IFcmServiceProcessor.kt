package com.hikvision.hikconnect.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider, so implementations are obtained through ARouter rather than constructed
 * directly.
 */
interface IFcmServiceProcessor : IProvider {

    /**
     * Handles an incoming FCM message.
     *
     * @param data message data
     * @param title notification title
     * @param content notification body text
     * @param channelId notification channel id
     */
    fun handleFcmMessage(data: Map<String, String>?, title: String?, content: String?, channelId: String?)

    /**
     * Called when the FCM registration token is updated.
     *
     * @param token The new token.
     */
    fun onNewToken(token: String?)
}
