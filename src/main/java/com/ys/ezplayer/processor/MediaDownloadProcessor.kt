/*
 * Drives a MediaPlayback over one span and turns its handler messages into one result for the
 * caller's handler. start checks the task, builds a one-file playback list from the span and
 * starts the player. When the player reports 104, recording begins and a poll every 500 ms
 * compares the stream's OSD time with the span's end. Every ending goes through finish, which
 * stops the poll, the recording and the player, clears playback and posts the result.
 */
package com.ys.ezplayer.processor

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.RemotePlayBackFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.ys.ezplayer.remoteplayback.MediaPlayback
import java.util.Calendar

/**
 * Downloads a span of a device's recording: plays it through a playback player and records the
 * stream to the task's file until the stream's time passes the span's end or the recording ends
 * (125), or reports the failure (126 with its code; 112 for an encrypted recording).
 */
class MediaDownloadProcessor(private val context: Context) : IMediaDownloadProcessor {

    private var params: IMediaDownloadProcessor.DownloadTaskParams? = null
    private var callbackHandler: Handler? = null
    private var playback: MediaPlayback? = null

    private val playerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Messages that arrive after finish or stop find no playback and are dropped, so the
            // same playback does not post a second result.
            val playback = playback ?: return
            when (msg.what) {
                // playing: the stream is written to the task's file
                104 -> try {
                    // Empty paths are passed only if params is unset; start has already rejected
                    // an empty image path, but the thumbnail path may still be empty.
                    playback.startRecord(params?.imagePath.orEmpty(), params?.thumbnailsPath.orEmpty())
                    sendEmptyMessage(CHECK_TIME)
                } catch (e: PlayerException) {
                    finish(126, e.errorCode)
                }
                CHECK_TIME -> {
                    // With no OSD time yet now is 0, which passes only when stopTime is 0 or less.
                    // Example: stopTime 30000 and OSD time 29600 → poll again after 500 ms; OSD
                    // time 30100 → finish(125, 0).
                    val now = playback.getOSDTime()?.timeInMillis ?: 0
                    if (now >= (params?.stopTime ?: 0)) finish(125, 0) else sendEmptyMessageDelayed(CHECK_TIME, CHECK_INTERVAL)
                }
                // the span played to its end
                106 -> finish(125, 0)
                // the stream failed; 112: the recording is encrypted
                105 -> finish(126, msg.arg1)
                112 -> finish(112, msg.arg1)
            }
        }
    }

    private fun finish(what: Int, code: Int) {
        // Removing the queued check first leaves no poll pending once the player is stopped.
        playerHandler.removeMessages(CHECK_TIME)
        playback?.let {
            it.stopRecord()
            it.stop()
        }
        playback = null
        // arg1 carries the error code, 0 on success; nothing is sent when no callback handler was
        // set.
        callbackHandler?.obtainMessage(what, code, 0)?.sendToTarget()
    }

    override fun setDownloadParam(downloadParam: IMediaDownloadProcessor.DownloadTaskParams) {
        params = downloadParam
    }

    override fun setCallbackHandler(callHandler: Handler) {
        callbackHandler = callHandler
    }

    override fun start() {
        // Each missing field, and an empty image path, fails with the same code 400001 before any
        // player is made.
        val task = params ?: throw PlayerException(400001)
        val device = task.deviceParam ?: throw PlayerException(400001)
        val camera = task.cameraParam ?: throw PlayerException(400001)
        if (task.imagePath.isNullOrEmpty()) throw PlayerException(400001)
        val start = Calendar.getInstance().apply { timeInMillis = task.startTime ?: throw PlayerException(400001) }
        val stop = Calendar.getInstance().apply { timeInMillis = task.stopTime ?: throw PlayerException(400001) }
        val file = RemoteFileInfo().apply {
            startTime = start
            stopTime = stop
        }
        val player = MediaPlayback(context, camera.channelNo)
        player.setDeviceCamera(device, camera, camera.channelNo, null)
        player.setHandler(playerHandler)
        // Both the file and the list hold only the one span, so the player has nothing else to
        // play.
        player.setFileInfo(RemotePlayBackFile().apply {
            remoteFileInfo = file
            startTime = start
            stopTime = stop
        }, listOf(file), null)
        playback = player
        try {
            player.start()
        } catch (e: PlayerException) {
            // Cleared before stopping so any later player message is dropped; the error reaches
            // the caller only as the thrown exception, with no callback message.
            playback = null
            player.stop()
            throw e
        }
    }

    /**
     * Unlike finish, stopping from outside posts nothing to the caller.
     */
    override fun stop() {
        playerHandler.removeMessages(CHECK_TIME)
        playback?.let {
            it.stopRecord()
            it.stop()
        }
        playback = null
    }

    private companion object {
        const val CHECK_TIME = 1
        const val CHECK_INTERVAL = 500L
    }
}
