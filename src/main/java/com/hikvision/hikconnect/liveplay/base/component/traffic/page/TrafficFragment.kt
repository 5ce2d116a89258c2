/*
 * Samples the player's stream flow once a second while the page is started, and hands the rate and
 * the total, as text, to updateTraffic.
 */
package com.hikvision.hikconnect.liveplay.base.component.traffic.page

import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment

/**
 * Shows the stream traffic of the selected window, once a second: the rate and the total.
 */
abstract class TrafficFragment : ComponentFragment() {

    abstract fun updateTraffic(rate: String, total: String)

    private var lastTotal = -1L

    private val tick = object : Runnable {
        override fun run() {
            val total = currentComponent?.player?.streamFlow ?: 0L
            // The first tick after a start shows a rate of 0. A total that drops, e.g. 500 after
            // 800, also shows 0 rather than a negative rate.
            val rate = if (lastTotal < 0) 0L else maxOf(total - lastTotal, 0L)
            lastTotal = total
            // Rounded down to whole units: 3000 bytes per second show as 2KB/s.
            updateTraffic("${rate / 1024}KB/s", "${total / (1024 * 1024)}MB")
            view?.postDelayed(this, 1000)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset so that a restart does not count the stopped time as one second's traffic.
        lastTotal = -1L
        view?.post(tick)
    }

    override fun onStop() {
        super.onStop()
        view?.removeCallbacks(tick)
    }
}
