package com.hikvision.hikconnect.playui.base.component.record.page

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import unnamed.ComponentListener

/**
 * Shows that the selected window records: the recording mark while it records, and the tip with
 * the record file once it stopped.
 */
abstract class RecordFragment : ComponentFragment() {

    abstract fun captureLayout(): ViewGroup?
    abstract fun captureWaterMark(): View?
    abstract fun captureImageView(): ImageView?
    abstract fun landscapeCaptureTip(): TextView?
    abstract fun portraitCaptureTip(): TextView?

    /** Follows the recording of the controller the page follows. */
    class CaptureHandler(private val fragment: RecordFragment) : ComponentListener {
        override fun onComponentChanged(controller: LiveController) {
            fragment.updateRecord()
        }
    }

    fun setCaptureHandler(handler: CaptureHandler) {
        componentListeners.add(handler)
        currentComponent?.addComponentListener(handler)
    }

    fun initCaptureViews() {
        captureLayout()?.visibility = View.VISIBLE
        updateRecord()
    }

    fun updateRecord() {
        if (view == null) return
        val player = currentComponent?.player
        val recording = player?.isRecording == true
        captureWaterMark()?.visibility = if (recording) View.VISIBLE else View.GONE
        val tip = if (isLandscape) landscapeCaptureTip() else portraitCaptureTip()
        (if (isLandscape) portraitCaptureTip() else landscapeCaptureTip())?.visibility = View.GONE
        val savedPath = player?.lastRecordPath.orEmpty()
        tip?.visibility = if (recording || savedPath.isNotEmpty()) View.VISIBLE else View.GONE
        tip?.text = if (recording) getString(unnamed.StringIds.live_play_recording)
        else getString(unnamed.StringIds.live_play_record_saved, savedPath)
    }
}
