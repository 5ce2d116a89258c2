/*
 * Adjusts the inherited zoom view's scale label when the view is built. It gives the label fixed
 * top and side margins and draws its text in fake bold, and leaves the rest of the view as it is.
 */
package com.hikvision.hikconnect.liveplay.ring.component.zoom.view

import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.utils.Utils

import unnamed.LivePlayIds

class RingZoomPlayView(livePlayView: LivePlayView) : ZoomPlayView(livePlayView) {

    init {
        // The cast requires the label's parent to give it margin-capable layout params, otherwise
        // it throws ClassCastException.
        val layoutParams = findViewById<TextView>(LivePlayIds.scale_text).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = Utils.dp2px(getContext(), 20f)
        layoutParams.leftMargin = Utils.dp2px(getContext(), 15f)
        layoutParams.rightMargin = Utils.dp2px(getContext(), 15f)
        findViewById<TextView>(LivePlayIds.scale_text).paint.isFakeBoldText = true
    }
}
