/*
 * Adjusts the zoom play view for fullscreen by moving its scale text label down and in from the
 * screen edges once the base view is built.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.component.zoom.view

import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.utils.Utils
import unnamed.LivePlayIds

/**
 * fullscreen/component/zoom/view
 * 描述：全屏界面数字预览的view
 *
 */
class FullscreenZoomPlayView : ZoomPlayView {
    constructor(livePlayView: LivePlayView) : super(livePlayView)

    /**
     * Runs after the base constructor, so the scale_text label can be found; margins are given in
     * dp and converted to pixels: 60 on top and 15 on each side.
     */
    init {
        val textPosition = findViewById<TextView>(LivePlayIds.scale_text).layoutParams as ViewGroup.MarginLayoutParams
        textPosition.topMargin = Utils.dip2px(context, 60f)
        textPosition.leftMargin = Utils.dip2px(context, 15f)
        textPosition.rightMargin = Utils.dip2px(context, 15f)
    }
}
