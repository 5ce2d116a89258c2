/*
 * Makes the zoom play view's scale text label sit lower and inset from the sides, by editing its
 * existing margin layout params once the base ZoomPlayView is built.
 */
package com.hikvision.hikconnect.liveplay.mainlivefullscreen.component.zoom.view

import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.playui.base.component.zoom.playview.ZoomPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.utils.Utils

import unnamed.LivePlayIds

class FullscreenZoomPlayView constructor(livePlayView: PlayView) : ZoomPlayView(livePlayView) {
    init {
        (findViewById<TextView>(LivePlayIds.scale_text).layoutParams
                as ViewGroup.MarginLayoutParams).apply {
            // The dp values are converted to pixels for the current context, so on a density of
            // 2.0 the label sits 120px down and 30px in from each side.
            topMargin = Utils.dpToPx(context, 60f)
            leftMargin = Utils.dpToPx(context, 15f)
            rightMargin = Utils.dpToPx(context, 15f)
        }
    }
}
