package com.hikvision.hikconnect.playback.download

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent
import com.hikvision.hikconnect.ysplayer.api.model.RemoteFileSearch
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.ys.ezplayer.common.GlobalHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Download of a camera's recording from a time (PlaybackService.openPlaybackCamera sets the
 * fields before it starts the page): the minute from startTime goes to a file of the app.
 */
class PlaybackDownloadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_page)
        val camera = cameraInfo?.let { GlobalHolder.convertCamera(it) }
        findViewById<TextView>(R.id.playback_title).text = camera?.let { "${it.deviceSerial} (${it.channelNo})" }.orEmpty()
        findViewById<Button>(R.id.playback_download).setOnClickListener { download() }
        EventBus.getDefault().register(this)
    }

    private fun download() {
        val device = deviceInfo ?: return
        val camera = cameraInfo ?: return
        val param = GlobalHolder.convertCamera(camera) ?: return
        val dir = getExternalFilesDir(null) ?: filesDir
        val name = "playback_${param.deviceSerial}_${param.channelNo}_$startTime"
        MediaDownloadManager.startDownload(IMediaDownloadProcessor.DownloadTaskParams().apply {
            bindDeviceAndCamera(device, camera)
            startTime = PlaybackDownloadActivity.startTime
            stopTime = PlaybackDownloadActivity.startTime + 60 * 1000L
            createTime = System.currentTimeMillis()
            imagePath = File(dir, "$name.mp4").path
            thumbnailsPath = File(dir, "$name.jpg").path
        })
        if (MediaDownloadManager.isDownloading()) status(getString(R.string.playback_downloading))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlaybackDownloadEvent) {
        status(if (event.isFinished) getString(R.string.playback_downloaded) else getString(R.string.playback_download_failed, event.what))
    }

    private fun status(text: String) {
        findViewById<TextView>(R.id.playback_status).text = text
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        @JvmField
        var startTime: Long = 0
        @JvmField
        var deviceInfo: DeviceInfoEx? = null
        @JvmField
        var cameraInfo: CameraInfoEx? = null
        @JvmField
        var remoteFileSearch: RemoteFileSearch? = null
    }
}
