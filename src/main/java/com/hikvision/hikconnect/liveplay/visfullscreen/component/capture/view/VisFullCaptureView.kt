/*
 * Capture overlay for the full-screen VIS player. It reuses the record-play layout and the same
 * view ids as VisRecordPlayView, but extends CapturePlayView. It supplies that base with the
 * capture image, tip, watermark, container layouts and record icon.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.component.capture.view

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.capture.view.CapturePlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.LayoutIds
import unnamed.LivePlayIds

class VisFullCaptureView(playView: PlayView) : CapturePlayView(playView) {

	/**
	 * Set at construction so the finders below have a content view to search.
	 */
	init {
		setContentView(LayoutIds.vis_record_play_view)
	}

	override fun getCaptureImage(): ImageView =
		findViewById(LivePlayIds.capture_image)

	override fun getCaptureImageLayout(): ViewGroup =
		findViewById<FrameLayout>(LivePlayIds.capture_image_layout)

	override fun getCaptureLayout(): ViewGroup =
		findViewById<LinearLayout>(LivePlayIds.capture_layout)

	override fun getCaptureTip(): TextView =
		findViewById(LivePlayIds.capture_tip)

	override fun getCaptureWaterMark(): ImageView =
		findViewById(LivePlayIds.capture_water_mark)

	/**
	 * Same layer level, 11, as VisRecordPlayView.
	 */
	override fun getLayerLevel(): Int = 11

	override fun getRecordIcon(): ImageView =
		findViewById(LivePlayIds.record_icon)
}
