/*
 * Keeps the host live-play layout in step with this portrait PTZ panel. While the panel is shown,
 * the player is pinned to the top and the background layout's top margin equals the play
 * container's height. onViewCreated and onStart set this state and post a delayed runnable on the
 * main looper. onStop cancels that post, centres the player, zeroes the margin and asks the host
 * to lay out again.
 */
package com.hikvision.hikconnect.liveplay.main.component.ptz.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzPortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import unnamed.LivePlayIds
import unnamed.MarginRunnable

/**
 * 竖屏PTZ
 */
class MainPtzPortraitFragment : PtzPortraitFragment() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * The handler runs on the main looper, so the delayed runnable runs on the UI thread, where
     * views may be changed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val marginRunnable = MarginRunnable(this, 8)

    override fun onStart() {
        super.onStart()
        // Apply again what onStop reset, so the layout is right after returning from background.
        getLivePlayFragment()?.setPlayGravity(Gravity.TOP)
        val marginLayoutParams =
            requireView().findViewById<View>(LivePlayIds.background_layout)
                .layoutParams as ViewGroup.MarginLayoutParams
        // The container height is read as it is laid out at this moment; with no host or no
        // container the margin falls back to DEFAULT_VALUE (0).
        marginLayoutParams.topMargin = getLivePlayFragment()?.getPlayContainer()?.height ?: DEFAULT_VALUE
        // onViewCreated runs just before the first onStart and has already queued a post, so
        // removing first keeps at most one post pending.
        mainHandler.removeCallbacks(marginRunnable)
        mainHandler.postDelayed(marginRunnable, 100)
    }

    override fun onStop() {
        super.onStop()
        // Cancelled first so a post queued by onViewCreated or onStart cannot run after the panel
        // has stopped.
        mainHandler.removeCallbacks(marginRunnable)

        getLivePlayFragment()?.setPlayGravity(Gravity.CENTER)
        //还原top margin
        val marginLayoutParams =
            requireView().findViewById<View>(LivePlayIds.background_layout).layoutParams
                    as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = DEFAULT_VALUE
        // Called last, so the host lays out only after both the gravity and the margin are
        // restored.
        getLivePlayFragment()?.updatePlayLayout()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLivePlayFragment()?.setPlayGravity(Gravity.TOP)
        //设置top margin
        val marginLayoutParams =
            requireView().findViewById<View>(LivePlayIds.background_layout)
                .layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = getLivePlayFragment()?.getPlayContainer()?.height ?: DEFAULT_VALUE

        mainHandler.postDelayed(marginRunnable, 100)
    }


    override fun getLivePlayFragment(): MainLivePlayFragment? {
        // This cast throws ClassCastException if the host is of another type, while a null host
        // passes through as null.
        return super.getLivePlayFragment() as MainLivePlayFragment?
    }
}
