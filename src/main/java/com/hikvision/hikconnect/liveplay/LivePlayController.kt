package com.hikvision.hikconnect.liveplay

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import android.view.SurfaceView
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.ys.ezplayer.error.PasswordErrorException
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.realplay.RealPlayerManager
import unnamed.QualitySelectListener

/**
 * Plays one window: starts and stops the stream of the window's camera and runs the player's
 * capture, record, sound, zoom, PTZ and fisheye commands. Status changes go to the window.
 */
open class LivePlayController(view: LivePlayView) : LiveController(view), QualitySelectListener {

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

    /** Bytes the stream has brought so far. */
    val streamFlow: Long
        get() = manager?.streamFlow ?: 0L

    /** Fisheye placement (3 ceiling, 1 wall) and display mode (-1 fisheye, 0 PTZ, 1/2 panorama, 4/5). */
    var fishEyePlace = 3
        private set
    var fishEyeMode = -1
        private set

    /** Opens the fullscreen page of this window; set by the page that shows the window. */
    var fullscreenOpener: ((LivePlayController) -> Unit)? = null


    /** The player of the window's stream while it plays. */
    private var manager: RealPlayerManager? = null

    /** The player's error of the last failed start. */
    var lastErrorCode = 0
        private set

    /** The player's messages: 104 playing (width, height), 105 failed (error), 107 new size. */
    private val playHandler = Handler(Looper.getMainLooper()) { msg ->
        if (manager != null) {
            when (msg.what) {
                104 -> {
                    videoWidth = msg.arg1
                    videoHeight = msg.arg2
                    setStatus(PlayStatus.PLAYING)
                }
                105 -> onPlayFailed(msg.arg1)
                107 -> {
                    videoWidth = msg.arg1
                    videoHeight = msg.arg2
                    notifyComponentListeners()
                }
                // The device plays at the new level: the camera's record keeps it, the stream restarts.
                114 -> {
                    livePlayView.state?.cameraInfo?.cameraInfo?.videoLevel = msg.arg1
                    stopPlay()
                    startPlay()
                }
            }
        }
        true
    }

    /** The player's own status: 0 stopped, 1 starting, 2 playing. */
    fun getPlayStatus(): Int = manager?.playStatus ?: 0

    open fun startPlay() {
        if (playStatus == PlayStatus.LOADING || playStatus == PlayStatus.PLAYING) return
        val state = livePlayView.state ?: return
        setStatus(PlayStatus.LOADING)
        val player = RealPlayerManager(livePlayView.context).apply {
            setHandler(playHandler)
            setDeviceCamera(state.deviceInfo, state.cameraInfo)
            (livePlayView.playView as? SurfaceView)?.let { setPlaySurface(it.holder) }
        }
        manager = player
        RealPlayerHelper.getInstance().startRealPlayTask(player, null)
    }

    open fun stopPlay() {
        if (isRecording) stopRecord()
        val player = manager ?: return
        manager = null
        RealPlayerHelper.getInstance().stopRealPlayTask(player, 0)
        isSoundOpen = false
        setStatus(PlayStatus.STOPPED)
    }

    /** Takes a picture of the window; the file's path, or null when not playing. */
    open fun capture(): String? {
        val player = manager?.takeIf { playStatus == PlayStatus.PLAYING } ?: return null
        lastCapturePath = try {
            player.capturePicture()
        } catch (e: PlayerException) {
            null
        }
        notifyComponentListeners()
        return lastCapturePath
    }

    open fun startRecord(): Boolean {
        val player = manager?.takeIf { playStatus == PlayStatus.PLAYING && !isRecording } ?: return false
        lastRecordPath = try {
            player.startRecord()[0]
        } catch (e: PlayerException) {
            return false
        }
        isRecording = true
        notifyComponentListeners()
        return true
    }

    open fun stopRecord(): String? {
        if (!isRecording) return null
        manager?.stopRecord()
        isRecording = false
        notifyComponentListeners()
        return lastRecordPath
    }

    open fun openSound() {
        val player = manager ?: return
        RealPlayerManager.openSoundOn(player)
        isSoundOpen = true
        notifyComponentListeners()
    }

    open fun closeSound() {
        manager?.let { RealPlayerManager.closeSoundOn(it) }
        isSoundOpen = false
        notifyComponentListeners()
    }

    /** Noise cancelling of the sound at [level] (0 or less turns it off); false when the player refuses. */
    fun setNoiseCancellingLevel(level: Int): Boolean = manager?.setNoiseCancellingLevel(level) ?: false

    /** Plays at [videoLevel] (0 fluent ... 3 ultra): the device is told, then the stream restarts. */
    override fun switchVideoLevel(videoLevel: Int, force: Boolean) {
        val player = manager ?: return
        if (!force && videoLevel == livePlayView.state?.cameraInfo?.getVideoLevel()) return
        RealPlayerHelper.getInstance().setVideoModeTask(player.deviceInfo, player.cameraInfo, playHandler, videoLevel)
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

    protected fun setStatus(status: PlayStatus) {
        playStatus = status
        livePlayView.onStatusChanged()
        notifyComponentListeners()
    }

    private fun onPlayFailed(errorCode: Int) {
        lastErrorCode = errorCode
        manager?.let { RealPlayerHelper.getInstance().stopRealPlayTask(it, 0) }
        manager = null
        // An encrypted stream that no known password opens waits for the user's password.
        setStatus(if (errorCode == PasswordErrorException.PASSWORD_ERROR) PlayStatus.ENCRYPT else PlayStatus.FAILED)
    }

}
