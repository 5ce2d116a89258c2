/*
 * Restores recent previews in portrait and picks a window grid to match. The screen is locked to
 * portrait in onCreateView and freed to follow the sensor in onDestroyView, so the lock lasts
 * exactly as long as the view. After the base updates the window mode, the grid is chosen from how
 * many recent cameras there are.
 */
package com.hikvision.hikconnect.liveplay.main.component.recovery.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.base.component.recovery.page.RecoveryRecentLiveFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import unnamed.DelayedFocusTask
import unnamed.LayoutIds

/**
 * 恢复最近预览
 */
class MainRecoveryRecentLiveFragment : RecoveryRecentLiveFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return inflater.inflate(LayoutIds.recover_recent_live_fragment, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // SENSOR lets the activity rotate with the device again once this view is gone.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun updateWindowMode() {
        super.updateWindowMode()
        if (recentLiveList.isNotEmpty()) {
            val cameraSize = recentLiveList.size
            // The smallest grid that holds every camera is chosen: 1 camera gives ONE, 2–4 give
            // FOUR, 5–9 give NINE, 10–12 give TWELVE, and 13 or more give SIXTEEN.
            val mode = when {
                cameraSize > 12 -> {
                    WindowMode.SIXTEEN
                }
                cameraSize > 9 -> {
                    WindowMode.TWELVE
                }
                cameraSize > 4 -> {
                    WindowMode.NINE
                }
                cameraSize > 1 -> {
                    WindowMode.FOUR
                }
                else -> {
                    WindowMode.ONE
                }
            }
            getHostLivePlayFragment()?.setWindowMode(mode)
            // The mode is read back from the host instead of using the local mode, so the focus
            // task is posted only when the host really ended up in ONE.
            if (getHostLivePlayFragment()?.getWindowMode() == WindowMode.ONE) {
                handlerLazy.value.postDelayed(DelayedFocusTask(this, 10), 100)
            }
        }
    }

}
