package com.hikvision.hikconnect.playback

import com.ys.devicemgr.model.DeviceInfo
import com.ys.ezdatasource.db.DbListener
import com.hikvision.hikconnect.playback.download.MediaDownloadManager

/** A deleted device ends the download of its recording. */
class DeviceInfoListener : DbListener {
    override fun onChanged(list: List<*>) {
    }

    override fun onDeleted(list: List<*>) {
        val serial = MediaDownloadManager.currentParams?.cameraParam?.deviceSerial ?: return
        if (MediaDownloadManager.isDownloading() && list.any { (it as? DeviceInfo)?.deviceSerial == serial }) {
            MediaDownloadManager.stopDownload()
        }
    }
}
