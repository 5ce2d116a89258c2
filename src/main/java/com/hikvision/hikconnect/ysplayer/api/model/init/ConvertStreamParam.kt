package com.hikvision.hikconnect.ysplayer.api.model.init

/** The stream a playback asks the device to convert its recording to. */
class ConvertStreamParam(val bitrate: Int, val resolution: Int, val frameRate: Int)
