package com.ys.ezplayer.streamer.source

import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/** What a streamer streams: a camera of a device. */
interface Source {
    val deviceParam: DeviceParam
    val cameraParam: CameraParam
}
