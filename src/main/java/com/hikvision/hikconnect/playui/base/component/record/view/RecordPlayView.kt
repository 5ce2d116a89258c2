package com.hikvision.hikconnect.playui.base.component.record.view

import android.view.View
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.playui.base.component.capture.view.CapturePlayView
import unnamed.StringIds

/**
 * A window's overlay that marks the recording while the player records and then shows the record
 * file's path in the capture layout.
 */
abstract class RecordPlayView(playView: LivePlayView) : CapturePlayView(playView) {

    override fun shownFile(): String? = controller?.player?.takeIf { !it.isRecording }?.lastRecordPath

    override fun tipText(path: String): String = context.getString(StringIds.live_play_record_saved, path)

    override fun refresh() {
        getRecordIcon().visibility = if (controller?.player?.isRecording == true) View.VISIBLE else View.GONE
        super.refresh()
    }
}
