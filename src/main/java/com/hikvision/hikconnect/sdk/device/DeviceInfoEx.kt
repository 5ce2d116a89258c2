package com.hikvision.hikconnect.sdk.device

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.ability.DeviceSupport
import com.ys.devicemgr.model.DeviceInfo
import unnamed.DeviceBasicInfo

/**
 * A device of the account, as the device list holds it; its cameras are those of the device list
 * that have a video signal.
 */
open class DeviceInfoEx @JvmOverloads constructor(val deviceInfo: DeviceInfo = DeviceInfo()) : DeviceBasicInfo {

    override fun getDeviceSerial(): String = deviceInfo.deviceSerial

    open val deviceID: String
        get() = getDeviceSerial()
    override fun getDeviceIP(): String = deviceInfo.deviceIP

    fun setDeviceSerial(deviceSerial: String) {
        deviceInfo.deviceSerial = deviceSerial
    }

    /** The device's name, else its serial. */
    open val deviceName: String
        get() = deviceInfo.name?.takeIf { it.isNotEmpty() } ?: deviceInfo.deviceSerial

    override fun getEnumModel(): DeviceModel = DeviceModel.getDeviceModel(deviceInfo.deviceCategory)

    open val isOnline: Boolean
        get() = deviceInfo.status == 1

    override fun isTenant(): Boolean = deviceInfo.tenant

    /** The installer service's temperature screening service is open on it. */
    open val isOpenTempService: Boolean
        get() = deviceInfo.openTempService

    /** A device reached on the local network only (the cloud lists none). */
    open val isLocal: Boolean
        get() = false

    open val supportChannelNum: Int
        get() = cameraListSize

    val model: String?
        get() = deviceInfo.deviceType

    override fun isEnable(): Boolean = deviceInfo.enable

    open fun isShared(): Boolean = deviceInfo.shared

    open fun hasUpgrade(): Boolean = deviceInfo.upgradeAvailable

    override fun getCameraListObj(): List<CameraInfoEx> = DeviceManager.getCamera<CameraInfoExt>().filter { it.deviceSerial == getDeviceSerial() }.map { it.cameraInfoEx }

    override fun getCameraListSize(): Int = cameraListObj.size

    /** The cameras other than channel 0 (the device itself). */
    open fun getDeviceSupport(): DeviceSupport = deviceInfo.deviceSupport ?: DeviceSupport()

    /** Whether the device offers channel 0 (the picture of all its channels). */
    fun hasChannelZero(): Boolean = cameraListObj.any { it.getChannelNo() == 0 }

    override fun getCameraListNoZero(): List<CameraInfoEx> = cameraListObj.filter { it.getChannelNo() != 0 }

    /** The camera of that channel, if the device has it. */
    open fun getCameraInfo(channelNo: Int): CameraInfoEx? = cameraListObj.firstOrNull { it.getChannelNo() == channelNo }

    open fun getCameraInfos(): List<CameraInfoEx> = cameraListObj

    /** 1: added to the account by itself (2: through a gateway box). */
    open fun getDeviceAddType(): Int = 1

    open fun getDeviceDbID(): Long = 0

    open fun getFullSerial(): String = getDeviceSerial()

    open fun getHttpPort(): Int = 0

    open fun getLocalHttpPort(): Int = 0

    open fun getLocalDeviceIp(): String = getDeviceIP()

    /** The device's login on the local network SDK: none here. */
    open fun getLoginID(): Int = 0

    open fun getLoginName(): String = ""

    open fun getLoginPassword(): String = ""

    open fun login(): Int = 0

    open fun logout() {}

    /** The account that shared the device to this one. */
    open fun getShareOwner(): String? = deviceInfo.ownerAccount

    private var ptzSpeed = 5

    /** The PTZ speed picked in the live view (1-7), 5 until one is picked. */
    open fun getPtzSpeed(): Int = ptzSpeed

    open fun setPtzSpeed(mPtzSpeed: Int) {
        ptzSpeed = mPtzSpeed
    }

    open fun getType(): String = deviceInfo.deviceType.orEmpty()

    open fun hasRisk(): Boolean = false

    open fun isEN(): Boolean = false

    open fun isHikConvergenceDevice(): Boolean = false

    /** Hosted by an installer. */
    open fun isHosted(): Boolean = false

    open fun isIPCDevice(): Boolean = getEnumModel() == DeviceModel.IPC

    open fun isNeedForceUpgradeDevice(): Boolean = false

    open fun isSameLan(): Boolean = false

    open fun isShowRedDot(): Boolean = false

    open fun isSharing(): Boolean = false

    open fun needConfigPort(): Boolean = false

    open fun requestHttpPort(): Boolean = false

    open fun supportShare(): Boolean = !isShared()

    open fun isHealthCheckEnable(): Boolean = false

    open fun isTempEnable(): Boolean = false

    open fun isOpenFlowService(): Boolean = false

    override fun equals(other: Any?): Boolean = other is DeviceInfoEx && other.getDeviceSerial() == getDeviceSerial()

    override fun hashCode(): Int = getDeviceSerial().hashCode()
}
