/*
 * Supplies the vis capture layout and its child views to the base CapturePlayView. The constructor
 * sets the layout. Each getter then looks up its view by id in that layout on every call, with no
 * caching. The layer level is a fixed value, not derived from any state.
 */
package com.hikvision.hikconnect.liveplay.vis.component.capture.view

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hikvision.hikconnect.playui.base.component.capture.view.CapturePlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView

import unnamed.LayoutIds
import unnamed.LivePlayIds

class VisCapturePlayView(
    playView: PlayView
) : CapturePlayView(
    playView
) {
    init {
        // Every getter below depends on this layout, since each one looks up an id inside it.
        setContentView(LayoutIds.vis_record_play_view)
    }

    override fun getCaptureImage(): ImageView {
        return findViewById(LivePlayIds.capture_image)
    }

    override fun getCaptureImageLayout(): ViewGroup {
        // Typed lookups fix the concrete container class expected in the layout, while the return
        // type exposes only ViewGroup.
        return findViewById<FrameLayout>(LivePlayIds.capture_image_layout)
    }

    override fun getCaptureLayout(): ViewGroup {
        return findViewById<LinearLayout>(LivePlayIds.capture_layout)
    }

    override fun getCaptureTip(): TextView {
        return findViewById(LivePlayIds.capture_tip)
    }

    override fun getCaptureWaterMark(): ImageView {
        return findViewById(LivePlayIds.capture_water_mark)
    }

    override fun getRecordIcon(): ImageView {
        return findViewById(LivePlayIds.record_icon)
    }

    override fun getLayerLevel(): Int {
        // Constant, the same for every instance.
        return 11
    }
}
