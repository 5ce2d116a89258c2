/*
 * Places the portrait intercom panel's content below the top bar of the MainLivePlayFragment host.
 * onViewCreated sets play gravity 48 and a top margin equal to the top bar height. It then posts a
 * check 100 ms later that resets the margin if the bar height has changed. onStop cancels that
 * pending check, restores gravity 17 and the default margin, and tells the host the panel is
 * hidden.
 */
package com.hikvision.hikconnect.liveplay.main.component.intercom.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.liveplay.base.component.intercom.page.IntercomPortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import unnamed.LivePlayIds

/**
 * 描述：竖屏下的对讲界面
 *
 */
internal class MainIntercomPortraitFragment : IntercomPortraitFragment() {

    override fun getLivePlayFragment(): MainLivePlayFragment? {
        return  super.getLivePlayFragment() as  MainLivePlayFragment?
    }

    private val mainHandler2 = Handler(Looper.getMainLooper())

    /**
     * requireView needs the view to exist when this runs; onStop removes the task if it is still
     * pending.
     */
    private val postLayoutTask = Runnable{
        requireView().findViewById<ConstraintLayout>(LivePlayIds.content_layout)?.apply {
            // A margin equal to the default counts as 0, and a failed cast also gives 0. Example:
            // with margin 0 and bar height 120 px, the margin is rewritten to 120; with margin 120
            // and height 120, it is left alone.
            val currentMargin = (layoutParams as ViewGroup.MarginLayoutParams).runCatching {
                if (topMargin != DEFAULT_TOP_MARGIN) topMargin else 0
            }.getOrDefault(0)
            val spaceSize = getLivePlayFragment()?.topBarLayout()?.height ?: 0
            if (currentMargin != spaceSize){
                // The params are assigned back to layoutParams rather than only changed in place,
                // so the view requests a new layout.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = spaceSize
                }
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLivePlayFragment()?.setPlayGravity(48)
        (this.view?.findViewById<ConstraintLayout>(LivePlayIds.content_layout)!!.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The height is 0 when the host or its top bar is absent.
            topMargin = getLivePlayFragment()?.topBarLayout()?.height ?:0
        }

        // Checks the margin again 100 ms later against the top bar height at that moment.
        mainHandler2.postDelayed(postLayoutTask,100)
    }

    override fun onStop() {
        super.onStop()
        // Removing the pending task first stops it from running after the panel has stopped.
        mainHandler2.removeCallbacks(postLayoutTask)
        getLivePlayFragment()?.setPlayGravity(17)
        (this.view?.findViewById<ConstraintLayout>(LivePlayIds.content_layout)!!.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = DEFAULT_TOP_MARGIN
        }
        getLivePlayFragment()?.onIntercomPanelHidden()
    }

    companion object {
        /**
         * Margin restored in onStop. In postLayoutTask, a margin equal to this value is treated as
         * 0.
         */
        const val DEFAULT_TOP_MARGIN = 0
    }
}
