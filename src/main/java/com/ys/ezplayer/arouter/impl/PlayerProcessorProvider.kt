/*
 * init needs no setup. Each call to mediaDownloadProcessor builds a new MediaDownloadProcessor on
 * the given context, so no two callers share one.
 */
package com.ys.ezplayer.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerProcessorProvider
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.ys.ezplayer.processor.MediaDownloadProcessor

/**
 * The player module's processors (/ys/player/processorProvider).
 */
@Route(path = "/ys/player/processorProvider")
class PlayerProcessorProvider : IPlayerProcessorProvider {

    override fun init(context: Context?) {
    }

    /**
     * This always returns an instance, despite the nullable type.
     */
    override fun mediaDownloadProcessor(context: Context): IMediaDownloadProcessor? = MediaDownloadProcessor(context)
}
