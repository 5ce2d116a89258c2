package com.hikvision.hikconnect.push.api

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener
import com.hikvision.hikconnect.push.callback.IPushOptions

/**
 * One push channel (long link, Huawei, FCM), reached by its route (PushType.path).
 */
interface IPushClient : IProvider {
    val type: PushType

    /** The channel works on this phone. */
    fun isSupport(context: Context): Boolean

    fun initialize(context: Context, options: IPushOptions, listener: HcMsgReceiverListener?)

    /** The channel's token; null when it could not be had. Blocks: call it off the main thread. */
    fun getTokenSync(): String?

    fun getTokenAsync(successCallback: ((String) -> Unit)?, failedCallback: ((Exception) -> Unit)?)

    /** The push behind a tapped notification. */
    fun parseIntentFromClick(intent: Intent): PushReceiverInfo?

    fun turnOffPush()

    fun turnOnPush()
}
