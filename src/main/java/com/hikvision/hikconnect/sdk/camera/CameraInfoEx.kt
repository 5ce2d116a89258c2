package com.hikvision.hikconnect.sdk.camera

import com.ys.devicemgr.model.camera.CameraInfo
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.ys.devicemgr.model.camera.VideoQualityInfo
import unnamed.CameraItem

/**
 * A camera (a channel of a device) of the account, as the device list holds it.
 */
open class CameraInfoEx @JvmOverloads constructor(val cameraInfo: CameraInfo = CameraInfo()) : CameraItem {

    override fun getDeviceSerial(): String = cameraInfo.deviceSerial

    override fun getChannelNo(): Int = cameraInfo.channelNo

    fun setChannelNo(channelNo: Int) {
        cameraInfo.channelNo = channelNo
    }

    /** The serial of the camera's device. */
    var deviceID: String
        get() = cameraInfo.deviceSerial
        set(value) {
            cameraInfo.deviceSerial = value
        }

    /** 1 online, any other value offline. */
    var status: Int
        get() = cameraInfo.status
        set(value) {
            cameraInfo.status = value
        }

    /** The store's entry of this camera, when it came from the store. */
    open var cameraInfoExt: CameraInfoExt? = null

    /** Takes the settings of another camera. */
    fun copy(other: CameraInfoEx) {
        val from = other.cameraInfo
        cameraInfo.deviceSerial = from.deviceSerial
        cameraInfo.channelNo = from.channelNo
        cameraInfo.cameraName = from.cameraName
        cameraInfo.status = from.status
        cameraInfo.signal = from.signal
        cameraInfo.remotePlayPermission = from.remotePlayPermission
    }

    /** The camera's name, else its channel number. */
    open val cameraName: String
        get() = cameraInfo.cameraName?.takeIf { it.isNotEmpty() } ?: "${cameraInfo.deviceSerial} #${cameraInfo.channelNo}"

    open val isOnline: Boolean
        get() = cameraInfo.status == 1

    override fun getRemotePlayPermission(): Int = cameraInfo.remotePlayPermission

    open fun getVideoLevel(): Int = cameraInfo.videoLevel

    open fun setVideoLevel(videoLevel: Int) {
        cameraInfo.videoLevel = videoLevel
    }

    private var preVideoLevel = 0

    /** The picture quality played before the last change. */
    open fun getPreVideoLevel(): Int = preVideoLevel

    open fun setPreVideoLevel(preVideoLevel: Int) {
        this.preVideoLevel = preVideoLevel
    }

    /** 1: its device was added to the account by itself (2: through a gateway box). */
    open fun getDeviceAddType(): Int = 1

    open fun getVideoQualityInfo(videoLevel: Int): VideoQualityInfo? = cameraInfo.getVideoQualityInfo(videoLevel)

    override fun equals(other: Any?): Boolean =
        other is CameraInfoEx && other.getDeviceSerial() == getDeviceSerial() && other.getChannelNo() == getChannelNo()

    override fun hashCode(): Int = getDeviceSerial().hashCode() * 31 + getChannelNo()
}
