/*
 * Exposes the playback download manager as a routed service, so callers can start, stop and query
 * downloads without referring to the manager directly. The status queries compare a given camera
 * or image with the manager's current task parameters. They return the manager's state only when
 * these match. Starting a download looks up the local device and camera records, builds task
 * parameters from the image and hands them to the manager.
 */
package com.hikvision.hikconnect.playback.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.playback.download.MediaDownloadManager
import com.hikvision.hikconnect.sdk.arouter.PlaybackDownloadService
import com.hikvision.hikconnect.sdk.filesmgt.Image
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.ys.devicemgr.DeviceManager

@Route(path = "/playback/download")
class PlaybackDownloadServiceImpl : PlaybackDownloadService {
  override fun init(context: Context?) {
  }

  /**
   * Matches by device serial and camera id. When no task is current, the ?. chain yields null,
   * which never equals the non-null deviceId, so 3 is returned.
   */
  override fun getCameraDownloadStatus(deviceId: String, cameraId: String): Int {
    val currentParams = MediaDownloadManager.currentParams
    if (currentParams?.cameraParam?.deviceSerial == deviceId && currentParams?.cameraParam?.cameraId == cameraId) {
      return MediaDownloadManager.state
    }
    // no download running for this camera
    return 3
  }

  /**
   * Unlike the camera check, this matches by serial and channel number. It then also requires the
   * same image path, so another image on the same channel reports 3.
   */
  override fun queuePlaybackDownload(image: Image): Int {
    val currentParams = MediaDownloadManager.currentParams
    if (currentParams?.cameraParam?.deviceSerial == image.deviceSerial && currentParams?.cameraParam?.channelNo == image.channelNo) {
      if (image.imagePath == MediaDownloadManager.currentParams?.imagePath) {
        return MediaDownloadManager.state
      }
    }
    // no download running for this image
    return 3
  }

  /**
   * Returns the manager's state whatever task is current.
   */
  override fun getStatus(): Int = MediaDownloadManager.state

  override fun downloadPlaybackImage(image: Image) {
    // A missing local device skips the download, as a missing camera does.
    val deviceInfo = DeviceManager.getDevice<DeviceInfoExt>(image.deviceSerial).local()
    val cameraInfo = DeviceManager.getCamera<CameraInfoExt>(image.deviceSerial.orEmpty(), image.channelNo).local()
    if (deviceInfo != null && cameraInfo != null) {
      val downloadTaskParams = IMediaDownloadProcessor.DownloadTaskParams().apply {
        bindDeviceAndCamera(deviceInfo.deviceInfoEx, cameraInfo.cameraInfoEx)
        startTime = image.startTime
        stopTime = image.stopTime
        created = false
        createTime = image.createTime
        imagePath = image.imagePath
        thumbnailsPath = image.thumbnailsPath
      }
      // The manager takes over the task from here; this method returns nothing, so the caller
      // learns the outcome only through the status queries.
      MediaDownloadManager.startDownload(downloadTaskParams)
    }

  }

  override fun stopDownload() {
    MediaDownloadManager.stopDownload()
  }
}
