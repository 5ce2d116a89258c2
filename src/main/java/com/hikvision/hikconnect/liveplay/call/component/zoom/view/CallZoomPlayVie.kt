/*
 * Zoom play view for the call screen that restyles its scale text label with a 20dp top margin,
 * 15dp side margins and fake bold text.
 */
package com.hikvision.hikconnect.liveplay.call.component.zoom.view

import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.playui.base.component.zoom.playview.ZoomPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.utils.Utils

import unnamed.LivePlayIds

class CallZoomPlayVie(livePlayView: PlayView) : ZoomPlayView(livePlayView) {

    init {
        (findViewById<TextView>(LivePlayIds.scale_text).layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = Utils.dp2px(context, 20f)
            leftMargin = Utils.dp2px(context, 15f)
            rightMargin = Utils.dp2px(context, 15f)
        }
        // Fake bold thickens the glyph strokes when drawn, so the label looks bold without a bold
        // typeface.
        findViewById<TextView>(LivePlayIds.scale_text).paint.isFakeBoldText = true
    }
}
