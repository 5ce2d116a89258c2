/*
 * ARouter interceptor that runs on every navigation and lets each one continue. When the target
 * path is the main live play route, it first writes the current time in milliseconds into the
 * postcard extras under a start-time key, so the opened page can read when it was requested.
 */
package com.hikvision.hikconnect.liveplay.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.ez.stream.LogUtil

@Interceptor(priority = 100)
class MainLivePlayStatisticInterceptor : IInterceptor {
    /**
     * Compared with the postcard path by exact string equality; any other path passes through
     * untouched.
     */
    @JvmField
    val routePath = "/liveplay/mainlive"


    override fun init(context: Context?) {
        LogUtil.d("Interceptor", "MainLivePlayStatisticInterceptor init")
    }

    /**
     * Every branch ends in onContinue, so this interceptor never blocks or interrupts a route, and
     * a null postcard is forwarded as is.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard == null) {
            callback?.onContinue(postcard)
            return
        }
        // Stamp the main live page route with the time it was opened
        if (routePath == postcard.path) {
            LogUtil.d("Interceptor", "MainLivePlayStatisticInterceptor put start time.")
            postcard.extras.putLong(
                "com.hikvision.hikconnect.EXTRA_START_TIME",
                System.currentTimeMillis()
            )
        }
        callback?.onContinue(postcard)
    }
}
