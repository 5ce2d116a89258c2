package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.filesmgt.Image

interface PlaybackDownloadService : IProvider {
    fun downloadPlaybackImage(image: Image?)
    /**
     * Both arguments may be null, as may the Image in the neighbouring methods.
     */
    fun startPlaybackDownload(str: String?, str2: String?): Int
    fun queuePlaybackDownload(image: Image?): Int
    fun stopDownload()
    fun getStatus(): Int
}
