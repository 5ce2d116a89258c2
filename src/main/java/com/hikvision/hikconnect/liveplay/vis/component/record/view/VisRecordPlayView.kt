/*
 * Record-play overlay for the VIS live view. It loads its own layout once at construction. It then
 * hands the base RecordPlayView each capture and record widget from that layout, and places itself
 * at layer level 11.
 */
package com.hikvision.hikconnect.liveplay.vis.component.record.view

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.record.view.RecordPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.LayoutIds
import unnamed.LivePlayIds

class VisRecordPlayView(playView: PlayView) : RecordPlayView(playView) {

	/**
	 * This must run before any getter below, since every findViewById searches this content view.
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
	 * Fixed stacking level; VisFullCaptureView returns the same value.
	 */
	override fun getLayerLevel(): Int = 11

	override fun getRecordIcon(): ImageView =
		findViewById(LivePlayIds.record_icon)
}
