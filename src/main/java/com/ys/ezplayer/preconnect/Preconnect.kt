package com.ys.ezplayer.preconnect

import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.utils.LogHelper

/**
 * Links ahead to the devices whose link info the SDK holds, so a later play starts faster.
 */
object Preconnect {
    /** reason: 1 the network came back, 2 the NAT type is known, 3 the network changed. */
    @JvmStatic
    fun startAllPreconnect(reason: Int) {
        val count = StreamClientManager.getInstance().ezStreamClientManager.preconnectAll()
        LogHelper.d("Preconnect", "startAllPreconnect reason:$reason devices:$count")
    }
}
