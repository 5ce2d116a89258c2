package com.hikvision.hikconnect.ysplayer.api.arouter.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor

/**
 * Makes the player module's processors.
 */
interface IPlayerProcessorProvider : IProvider {
    /** A processor that downloads a recording of a device. */
    fun mediaDownloadProcessor(context: Context): IMediaDownloadProcessor?
}
