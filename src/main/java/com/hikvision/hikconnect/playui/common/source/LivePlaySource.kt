package com.hikvision.hikconnect.playui.common.source

import com.hikvision.hikconnect.liveplay.LivePlayState
import unnamed.LiveSource

/** A window's state given by a device and camera already at hand. */
class LivePlaySource : LivePlayState() {
    var liveSource: LiveSource? = null
        set(value) {
            field = value
            deviceSerial = value?.deviceInfo?.getDeviceSerial()
            channelNo = value?.cameraInfo?.getChannelNo() ?: 1
            value?.deviceInfo?.let { deviceInfo = it }
            cameraInfo = value?.cameraInfo
        }
}
