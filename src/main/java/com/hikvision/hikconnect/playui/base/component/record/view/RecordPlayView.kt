package com.hikvision.hikconnect.playui.base.component.record.view

import android.view.View
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.playui.base.component.capture.view.CapturePlayView

/**
 * Overlay of a window that records: the record mark while it records, and the picture overlay.
 */
abstract class RecordPlayView(playView: LivePlayView) : CapturePlayView(playView) {

    override fun onComponentChanged(controller: LiveController) {
        super.onComponentChanged(controller)
        val recording = controller.player?.isRecording == true
        getRecordIcon().visibility = if (recording) View.VISIBLE else View.GONE
        getCaptureWaterMark().visibility = if (recording) View.VISIBLE else View.GONE
    }
}
