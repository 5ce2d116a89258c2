/*
 * Builds the time-bar playback page's controls from small components that share one base. Each
 * component resolves the current window's PlaybackSource and PlaybackController afresh from the
 * fragment's playAdapter on every use, so a tap acts on whichever window is current at that
 * moment. Each adds its views to fragment.componentLayout in the order its onAttach runs. The
 * title and seek components also register on playAdapter.playViewStopListeners, which hands them
 * the new play view, so they follow the window that plays.
 */
package unnamed

import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.playback.download.MediaDownloadManager
import com.hikvision.hikconnect.playback.timebar.page.TimeBarPlaybackFragment
import com.hikvision.hikconnect.playui.base.page.PlaybackController
import com.hikvision.hikconnect.playui.base.page.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.ys.devicemgr.DeviceManager
import java.io.File

/** A component of the time-bar playback page: it acts on the window that plays; its controls go below the windows. */
open class TimeBarComponent(val fragment: TimeBarPlaybackFragment) : LiveStateManager(fragment) {
    /**
     * Null when currentPosition is outside states (getOrNull). A state there that is not a
     * PlaybackSource makes the cast throw.
     */
    val source: PlaybackSource?
        get() = fragment.playAdapter.let { it.states.getOrNull(it.currentPosition) } as PlaybackSource?

    val player: PlaybackController?
        get() = source?.livePlayView?.playController as PlaybackController?

    fun addButton(text: Int, onClick: (Button) -> Unit): Button = Button(fragment.requireContext()).also { button ->
        button.setText(text)
        // The button itself is passed to onClick so the handler can relabel it after acting.
        button.setOnClickListener { onClick(button) }
        // Views land in componentLayout in call order, so the order of the onAttach calls sets the
        // order of the controls.
        fragment.componentLayout.addView(button)
    }
}

/** Playback stops while the page is hidden and plays on as it shows again. */
class TimeBarPlayWhileShownComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    /**
     * Acts on the player current at that moment; with no PlaybackController nothing starts or
     * stops.
     */
    override fun onStart() {
        player?.startPlay()
    }

    override fun onStop() {
        player?.stopPlay()
    }
}

/** The name of the camera that plays. */
class TimeBarTitleComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        val title = TextView(fragment.requireContext())
        fragment.componentLayout.addView(title)
        // Runs each time the adapter reports a new play view; a null view or null title clears the
        // text.
        fragment.playAdapter.playViewStopListeners.add { _, new -> title.text = new?.getTitle().orEmpty() }
    }
}

/** The time bar over the day (a step a second): dropping the thumb plays on from the time picked. */
class TimeBarSeekComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        // One step per second of the day, because DAY is in milliseconds: a DAY of 86,400,000 ms
        // gives a max of 86,400.
        val bar = SeekBar(fragment.requireContext()).apply { max = (TimeBarPlaybackFragment.DAY / 1000).toInt() }
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only on release, so dragging does not restart playback. Progress 3600 sets the
                // start to dayStart plus 3,600,000 ms, one hour into the day.
                source?.startTime = fragment.dayStart + seekBar.progress * 1000L
                player?.apply {
                    // Stopping and starting again makes the player begin from the new startTime.
                    stopPlay()
                    startPlay()
                }
            }
        })
        fragment.componentLayout.addView(bar)
        // Moves the thumb to the new source's start, in seconds after dayStart; a null new view
        // leaves the thumb where it is.
        fragment.playAdapter.playViewStopListeners.add { _, new ->
            (new as PlaybackSource?)?.let { bar.progress = ((it.startTime - fragment.dayStart) / 1000).toInt() }
        }
    }
}

/** Pause, and play on. */
class TimeBarPauseComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        addButton(R.string.playback_pause) { button ->
            player?.let {
                it.togglePause()
                // Read after togglePause, so the label names what the next tap does: play while
                // paused, pause while playing.
                button.setText(if (it.paused) R.string.playback_play else R.string.playback_pause)
            }
        }
    }
}

/** The speed: 1x, 2x, 4x, 8x and 1x again. */
class TimeBarSpeedComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        addButton(R.string.timebar_speed) { button ->
            player?.let {
                it.nextSpeed()
                // Shows the speed after nextSpeed, such as 2x; until the first tap the label is
                // the timebar_speed string.
                button.text = "${it.speed}x"
            }
        }
    }
}

/** A picture of the window; the file's path is shown, or that none was taken. */
class TimeBarCaptureComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        val result = TextView(fragment.requireContext())
        addButton(R.string.live_btn_capture) {
            // A null path, from no player or a failed capture, shows the failure text instead.
            val path = player?.capture()
            result.text = if (path != null) fragment.getString(R.string.vis_capture_saved, path) else fragment.getString(R.string.timebar_capture_failed)
        }
        // Added after addButton has placed the button, so the result text sits below it.
        fragment.componentLayout.addView(result)
    }
}

/** The sound of the recording, on and off. */
class TimeBarSoundComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        addButton(R.string.timebar_sound_on) { button ->
            player?.let {
                it.toggleSound()
                // Read after toggleSound: with sound on the label offers off, and with sound off
                // it offers on.
                button.setText(if (it.soundOn) R.string.timebar_sound_off else R.string.timebar_sound_on)
            }
        }
    }
}

/** Downloads the minute from the time the window shows (the download events tell how it ends). */
class TimeBarDownloadComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        addButton(R.string.playback_download) {
            // Any missing piece (no source, no serial, or no locally stored device or camera) ends
            // the tap without a download or a message.
            val playing = source ?: return@addButton
            val serial = playing.deviceSerial ?: return@addButton
            val device = DeviceManager.getDevice<DeviceInfoExt>(serial).local() ?: return@addButton
            val camera = DeviceManager.getCamera<CameraInfoExt>(serial, playing.channelNo).local() ?: return@addButton
            // Starts at the player's current position, or at the source's start time when there is
            // no player.
            val from = player?.position ?: playing.startTime
            // Falls back to internal app storage when the external files directory is unavailable.
            val dir = fragment.requireContext().let { it.getExternalFilesDir(null) ?: it.filesDir }
            // Serial ABC, channel 1 and start 1000 give playback_ABC_1_1000, which is used for
            // both the .mp4 and the .jpg.
            val name = "playback_${serial}_${playing.channelNo}_$from"
            MediaDownloadManager.startDownload(IMediaDownloadProcessor.DownloadTaskParams().apply {
                bindDeviceAndCamera(device.deviceInfoEx, camera.cameraInfoEx)
                startTime = from
                // A fixed 60,000 ms span, so a start of 1,000 stops at 61,000.
                stopTime = from + 60 * 1000L
                createTime = System.currentTimeMillis()
                imagePath = File(dir, "$name.mp4").path
                thumbnailsPath = File(dir, "$name.jpg").path
            })
        }
    }
}

/** The day before. */
class TimeBarPreviousDayComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        // changeDay takes an offset in days: -1 here, and 1 on the next-day button.
        addButton(R.string.timebar_previous_day) { fragment.changeDay(-1) }
    }
}

/** The day after. */
class TimeBarNextDayComponent(fragment: TimeBarPlaybackFragment) : TimeBarComponent(fragment) {
    override fun onAttach() {
        addButton(R.string.timebar_next_day) { fragment.changeDay(1) }
    }
}
