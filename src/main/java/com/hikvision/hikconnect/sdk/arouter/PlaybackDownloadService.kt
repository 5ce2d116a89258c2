package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.filesmgt.Image

interface PlaybackDownloadService : IProvider {
    fun downloadPlaybackImage(image: Image)
    /**
     * The download state of a camera: the manager's state while it downloads that camera, else 3.
     */
    fun getCameraDownloadStatus(deviceId: String, cameraId: String): Int
    fun queuePlaybackDownload(image: Image): Int
    fun stopDownload()
    fun getStatus(): Int
}
