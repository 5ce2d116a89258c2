/*
 * Supplies the record and capture overlay for the full-screen playback view. It inflates its own
 * layout once, at construction, and hands the base RecordPlayView each widget it asks for by
 * looking that widget up by id in the layout.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.component.record.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup

import com.hikvision.hikconnect.playui.base.component.record.view.RecordPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView

import unnamed.LayoutIds
import unnamed.LivePlayIds

class VisFullRecordView(playView: PlayView) : RecordPlayView(playView) {

    init {
        // The getters below find their views in the layout set here, so it must be in place before
        // the base class asks for any of them.
        setContentView(LayoutIds.vis_record_play_view)
    }

    override fun getRecordIcon(): ImageView = findViewById(LivePlayIds.record_icon)

    override fun getCaptureWaterMark(): ImageView = findViewById(LivePlayIds.capture_water_mark)

    override fun getCaptureImage(): ImageView = findViewById(LivePlayIds.capture_image)

    /**
     * Looked up as its concrete layout class but returned only as a ViewGroup.
     */
    override fun getCaptureLayout(): ViewGroup = findViewById<LinearLayout>(LivePlayIds.capture_layout)

    override fun getCaptureImageLayout(): ViewGroup = findViewById<FrameLayout>(LivePlayIds.capture_image_layout)

    override fun getCaptureTip(): TextView = findViewById(LivePlayIds.capture_tip)

    override fun getLayerLevel(): Int = 11
}
