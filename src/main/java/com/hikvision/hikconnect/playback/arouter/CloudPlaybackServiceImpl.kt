package com.hikvision.hikconnect.playback.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.arouter.CloudPlaybackService

@Route(path = "/playback/cloud/service")
class CloudPlaybackServiceImpl : CloudPlaybackService {
    override fun init(context: Context?) {
    }
}
