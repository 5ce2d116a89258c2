/*
 * Runs one media download at a time through a processor found by the router, and reports outcomes
 * as EventBus events from a handler on the main thread. The processor is given that handler as its
 * callback handler, and startDownload sends its own failure codes to the same handler, so every
 * result reaches listeners by one path. state is 0 when idle, 1 while downloading, 2 after code
 * 125 and 3 after the handler stops on an error code.
 */
package com.hikvision.hikconnect.playback.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent
import com.hikvision.hikconnect.utils.file.FileUtil
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor.DownloadTaskParams
import org.greenrobot.eventbus.EventBus
import unnamed.AppInfoHolder
import unnamed.Logger

object MediaDownloadManager {

    private const val TAG = "MediaDownloadManager"

    /** 播放管理对外的代理对象 */
    private val processor: IMediaDownloadProcessor? =
        ARouter.getInstance().navigation(IPlayerProcessorProvider::class.java)
            ?.mediaDownloadProcessor(AppInfoHolder.getInstance().context)

    /** 当前状态 */
    var state = 0

    /** 当前下载任务的参数 */
    var currentParams: DownloadTaskParams? = null

    private val handler = DownloadHandler()

    init {
        processor?.setCallbackHandler(handler)
    }

    /**
     * 开始下载
     */
    fun startDownload(downloadParams: DownloadTaskParams) {
        val processor = processor ?: return

        // A start while a download is running is rejected: stopDownload sets state 0, and the
        // queued code 400001 later stops the processor again and leaves state 3.
        if (isDownloading() || downloadParams.cameraParam == null
            || downloadParams.deviceParam == null) {
            stopDownload()
            handler.sendEmptyMessage(400001)
            return
        }

        // Stored before starting so the handler can tag events with this camera's serial and
        // channel number.
        currentParams = downloadParams
        processor.setDownloadParam(downloadParams)
        val cameraParam = downloadParams.cameraParam
        if (null == cameraParam) {
            stopDownload()
            handler.sendEmptyMessage(400001)
            return
        }
        Logger.d(TAG, "startTime:" + downloadParams.startTime + "   stopTime:" + currentParams?.stopTime)
        // Set before starting so that isDownloading is true during the start call; a failure
        // resets it through stopDownload.
        state = 1
        try {
            processor.start()
        } catch (e: PlayerException) {
            // On a failed start, image and thumbnail files at the task's paths are removed before
            // the processor's error code is reported.
            if (FileUtil.isFileExist(downloadParams.imagePath)) {
                FileUtil.deleteFile(downloadParams.imagePath)
                Logger.warn(TAG, "pictureFile.delete fail")
            }
            if (FileUtil.isFileExist(downloadParams.thumbnailsPath)) {
                FileUtil.deleteFile(downloadParams.thumbnailsPath)
                Logger.warn(TAG, "thumbnailFile.delete fail")
            }
            stopDownload()
            handler.sendEmptyMessage(e.errorCode)
        }
    }

    /**
     * 是否下载状态
     * @return true 正在下载
     */
    fun isDownloading() = state == 1

    /**
     * 停止下载
     */
    fun stopDownload() {
        val processor = processor ?: return
        processor.stop()
        state = 0
    }

    class DownloadHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            Logger.d(TAG, "ErrorCode: ${msg.what}, ErrorCodeSub: ${msg.arg1}")
            // Events carry the device serial and channel only while currentParams holds a camera
            // param.
            val cameraParam = MediaDownloadManager.currentParams?.cameraParam
            val event = if (cameraParam != null) {
                PlaybackDownloadEvent(
                    msg.what, msg.arg1, cameraParam.deviceSerial, cameraParam.channelNo
                )
            } else {
                PlaybackDownloadEvent(msg.what, msg.arg1)
            }
            when (msg.what) {
                // Code 125 marks the event finished and sets state 2.
                125 -> {
                    MediaDownloadManager.state = 2
                    event.isFinished = true
                }
                // These codes stop the processor and set state 3, so isDownloading returns false
                // afterwards.
                400001, 126 -> {
                    processor?.stop()
                    MediaDownloadManager.state = 3
                }

                112 -> {
                    processor?.stop()
                    MediaDownloadManager.state = 3
                }
            }
            // Every message is posted as an event, including codes that have no case above.
            EventBus.getDefault().post(event)
        }
    }


}
