package com.ys.devicemgr.model.camera

/**
 * A camera (a channel of a device) as the cloud lists it.
 */
class CameraInfo {
    var deviceSerial: String = ""
    var channelNo: Int = 0
    var cameraName: String? = null
    /** 1 online, 0 offline. */
    var status: Int = 0
    /** 1 while the channel has a video signal; a channel without one is listed only on request. */
    var signal: Int = 1
    /** For a shared device: 1 when the account may play this channel's recordings. */
    var remotePlayPermission: Int = 1
    /** The picture quality the camera plays at. */
    var videoLevel: Int = 0
    /** The picture qualities the camera offers. */
    var videoQualityInfos: List<VideoQualityInfo>? = null

    fun getVideoQualityInfo(videoLevel: Int): VideoQualityInfo? = videoQualityInfos?.firstOrNull { it.videoLevel == videoLevel }
}
