package com.hikvision.hikconnect.liveplay

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import java.util.concurrent.Executors

/**
 * Plays one window: starts and stops the stream of the window's camera and runs the player's
 * capture, record, sound, zoom, PTZ and fisheye commands. Status changes go to the window.
 */
open class LivePlayController(view: LivePlayView) : LiveController(view) {

    override val player: LivePlayController
        get() = this

    var playStatus: PlayStatus = PlayStatus.IDLE
        private set

    private var videoWidth = 0
    private var videoHeight = 0

    override fun getVideoWidth(): Int = videoWidth

    override fun getVideoHeight(): Int = videoHeight

    var isRecording = false
        private set
    var isSoundOpen = false
        private set

    /** Last picture taken, last record file. */
    var lastCapturePath: String? = null
        private set
    var lastRecordPath: String? = null
        private set

    var zoomScale = 1f

    /** Bytes the stream has brought so far. */
    var streamFlow = 0L
        private set

    /** Fisheye placement (3 ceiling, 1 wall) and display mode (-1 fisheye, 0 PTZ, 1/2 panorama, 4/5). */
    var fishEyePlace = 3
        private set
    var fishEyeMode = -1
        private set

    /** Opens the fullscreen page of this window; set by the page that shows the window. */
    var fullscreenOpener: ((LivePlayController) -> Unit)? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun getPlayStatus(): Int = playStatus.ordinal

    fun getTalkStatus(): Int = 0

    open fun startPlay() {
        if (playStatus == PlayStatus.LOADING || playStatus == PlayStatus.PLAYING) return
        val state = livePlayView.state ?: return
        setStatus(PlayStatus.LOADING)
        executor.execute {
            val ok = try {
                openStream(state)
            } catch (e: Exception) {
                false
            }
            mainHandler.post {
                if (playStatus == PlayStatus.LOADING) {
                    setStatus(if (ok) PlayStatus.PLAYING else PlayStatus.FAILED)
                }
            }
        }
    }

    open fun stopPlay() {
        if (isRecording) stopRecord()
        if (playStatus == PlayStatus.IDLE || playStatus == PlayStatus.STOPPED) return
        closeStream()
        setStatus(PlayStatus.STOPPED)
    }

    /** Takes a picture of the window; the file's path, or null when not playing. */
    open fun capture(): String? {
        if (playStatus != PlayStatus.PLAYING) return null
        lastCapturePath = capturePicture()
        notifyComponentListeners()
        return lastCapturePath
    }

    open fun startRecord(): Boolean {
        if (playStatus != PlayStatus.PLAYING || isRecording) return false
        lastRecordPath = startRecordFile() ?: return false
        isRecording = true
        notifyComponentListeners()
        return true
    }

    open fun stopRecord(): String? {
        if (!isRecording) return null
        stopRecordFile()
        isRecording = false
        notifyComponentListeners()
        return lastRecordPath
    }

    open fun openSound() {
        isSoundOpen = true
        notifyComponentListeners()
    }

    open fun closeSound() {
        isSoundOpen = false
        notifyComponentListeners()
    }

    /** Shows a PTZ command on the window's overlay ([action] 101 stops). */
    fun showPtzAction(direction: Int, action: Int) {
        livePlayView.ptzActionListener?.showDirectionArrow(direction, action)
    }

    fun changeFishEyeMode(mode: Int) {
        fishEyeMode = mode
        notifyComponentListeners()
    }

    fun changeFishEyePlace(place: Int) {
        fishEyePlace = place
        notifyComponentListeners()
    }

    fun openFullscreen() {
        fullscreenOpener?.invoke(this)
    }

    private fun setStatus(status: PlayStatus) {
        playStatus = status
        livePlayView.onStatusChanged()
        notifyComponentListeners()
    }

    protected open fun openStream(state: LivePlayState): Boolean {
        videoWidth = 1920
        videoHeight = 1080
        return true
    }

    protected open fun closeStream() {
    }

    protected open fun capturePicture(): String? = null

    protected open fun startRecordFile(): String? = null

    protected open fun stopRecordFile() {
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
    }
}
