package com.hikvision.hikconnect.sdk.camera

import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.camera.VideoQualityInfo
import unnamed.CameraItem

/**
 * A camera (a channel of a device) of the account, as the device list holds it.
 */
open class CameraInfoEx @JvmOverloads constructor(val cameraInfo: CameraInfo = CameraInfo()) : CameraItem {

    override fun getDeviceSerial(): String = cameraInfo.deviceSerial

    override fun getChannelNo(): Int = cameraInfo.channelNo

    /** The camera's name, else its channel number. */
    val cameraName: String
        get() = cameraInfo.cameraName?.takeIf { it.isNotEmpty() } ?: "${cameraInfo.deviceSerial} #${cameraInfo.channelNo}"

    val isOnline: Boolean
        get() = cameraInfo.status == 1

    override fun getRemotePlayPermission(): Int = cameraInfo.remotePlayPermission

    open fun getVideoLevel(): Int = cameraInfo.videoLevel

    open fun getVideoQualityInfo(videoLevel: Int): VideoQualityInfo? = cameraInfo.getVideoQualityInfo(videoLevel)

    override fun equals(other: Any?): Boolean =
        other is CameraInfoEx && other.getDeviceSerial() == getDeviceSerial() && other.getChannelNo() == getChannelNo()

    override fun hashCode(): Int = getDeviceSerial().hashCode() * 31 + getChannelNo()
}
