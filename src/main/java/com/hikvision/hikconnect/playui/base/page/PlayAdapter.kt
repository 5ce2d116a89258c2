package com.hikvision.hikconnect.playui.base.page

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import com.hikvision.hikconnect.liveplay.LivePlayAdapter
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.RemotePlayBackFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.ys.ezplayer.error.PasswordErrorException
import com.ys.ezplayer.remoteplayback.RemotePlayBackManager
import java.util.Calendar

/**
 * The windows of a playback page: one window per source, and one of them plays at a time.
 */
open class PlayAdapter(context: Context) : LivePlayAdapter(context) {

    /** Told (old source, new source) when another window plays; the new one is null when playing stops. */
    val playViewStopListeners = ArrayList<(PlaySource?, PlaySource?) -> Unit>()

    /** The position that plays, -1 for none. */
    var currentPosition = -1
        private set

    fun setPlaySources(sources: List<PlaySource>) {
        currentPosition = -1
        states = sources.map { it.load() }
    }

    override fun createController(view: LivePlayView): LivePlayController = PlaybackController(view, this)

    /** The window at [position] plays (-1: none); the one that played stops. */
    fun play(position: Int) {
        val old = states.getOrNull(currentPosition)
        val new = states.getOrNull(position)
        currentPosition = if (new == null) -1 else position
        if (old !== new) {
            old?.livePlayView?.playController?.stopPlay()
            playViewStopListeners.forEach { it(old, new) }
        }
        new?.livePlayView?.playController?.startPlay()
    }
}

/** A camera's recording from [startTime] to [stopTime], shown in one window. */
open class PlaybackSource(deviceSerial: String?, channelNo: Int, var startTime: Long, var stopTime: Long) :
    PlaySource(deviceSerial, channelNo)

/** Plays a window's span of recording on the device through a [RemotePlayBackManager]. */
class PlaybackController(view: LivePlayView, private val adapter: PlayAdapter) : LivePlayController(view) {

    private var playback: RemotePlayBackManager? = null

    /** The player's messages: 104 playing, 105 failed (error), 106 finished, 112 encrypted. */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (playback != null) {
            when (msg.what) {
                104 -> setStatus(PlayStatus.PLAYING)
                105 -> failed(msg.arg1 == PasswordErrorException.PASSWORD_ERROR)
                106 -> adapter.play(-1)
                112 -> failed(true)
            }
        }
        true
    }

    override fun startPlay() {
        val source = livePlayView.state as? PlaybackSource ?: return
        val position = adapter.states.indexOf(source)
        if (adapter.currentPosition != position) return adapter.play(position)
        if (playStatus == PlayStatus.LOADING || playStatus == PlayStatus.PLAYING) return
        val camera = source.cameraInfo
        if (camera == null) {
            setStatus(PlayStatus.FAILED)
            return
        }
        setStatus(PlayStatus.LOADING)
        val start = Calendar.getInstance().apply { timeInMillis = source.startTime }
        val stop = Calendar.getInstance().apply { timeInMillis = source.stopTime }
        val file = RemoteFileInfo().apply {
            startTime = start
            stopTime = stop
        }
        val player = RemotePlayBackManager(livePlayView.context, source.channelNo)
        player.setDeviceCamera(source.deviceInfo, camera)
        player.setHandler(Handler(Looper.getMainLooper()) { msg ->
            if (playback === player) handler.dispatchMessage(msg)
            true
        })
        (livePlayView.playView as? SurfaceView)?.let { player.setPlaySurface(it.holder) }
        player.setFileInfo(RemotePlayBackFile().apply {
            remoteFileInfo = file
            startTime = start
            stopTime = stop
        }, listOf(file), null)
        playback = player
        Thread {
            try {
                player.startPlayback()
            } catch (e: PlayerException) {
                handler.post { if (playback === player) failed(e is PasswordErrorException) }
            }
        }.start()
    }

    override fun stopPlay() {
        val player = playback ?: return
        playback = null
        paused = false
        speed = 1
        soundOn = false
        Thread { player.stopAllPlay() }.start()
        setStatus(PlayStatus.STOPPED)
    }

    /** An encrypted recording waits for its password. */
    private fun failed(encrypted: Boolean) {
        stopPlay()
        setStatus(if (encrypted) PlayStatus.ENCRYPT else PlayStatus.FAILED)
    }

    /** The player of the window while it plays. */
    val playbackManager: RemotePlayBackManager?
        get() = playback

    var paused = false
        private set
    var speed = 1
        private set
    var soundOn = false
        private set

    /** Pauses, or plays on when paused. */
    fun togglePause() {
        val player = playback ?: return
        try {
            if (paused) player.resumePlay() else player.pausePlay()
            paused = !paused
        } catch (e: PlayerException) {
            return
        }
        notifyComponentListeners()
    }

    /** 1x, 2x, 4x, 8x, then 1x again. */
    fun nextSpeed() {
        val player = playback ?: return
        val next = if (speed >= 8) 1 else speed * 2
        if (player.adjustPlaySpeed(next)) speed = next
        notifyComponentListeners()
    }

    fun toggleSound() {
        val player = playback ?: return
        if (soundOn) player.closeSound() else player.openSound()
        soundOn = !soundOn
        notifyComponentListeners()
    }

    /** Takes a picture of the window; the file's path, or null when not playing. */
    override fun capture(): String? {
        val player = playback?.takeIf { playStatus == PlayStatus.PLAYING } ?: return null
        return try {
            player.capturePicture()
        } catch (e: PlayerException) {
            null
        }
    }

    /** The time the recording shows now. */
    val position: Long
        get() = playback?.osdTime?.timeInMillis ?: (livePlayView.state as? PlaybackSource)?.startTime ?: 0L
}
