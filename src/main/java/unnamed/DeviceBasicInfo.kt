package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

/**
 * What every kind of device of the account tells about itself.
 */
interface DeviceBasicInfo {
    fun getDeviceSerial(): String

    val enumModel: DeviceModel

    /** Managed by an installer's tenant, and whether that tenant lets the account use it. */
    val isTenant: Boolean

    val isEnable: Boolean

    /** The device's cameras as the device list holds them. */
    val cameraListObj: List<CameraItem>

    fun getCameraListSize(): Int

    /** The cameras other than channel 0 (the device itself). */
    fun getCameraListNoZero(): List<CameraItem>
}

/** The device lists' name for a device of the account. */
typealias IDeviceInfo = DeviceBasicInfo

/** The channel lists' name for a camera. */
typealias ChannelItem = CameraItem
