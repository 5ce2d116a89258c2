package com.hikvision.hikconnect.attendance.data

import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.CameraItem
import unnamed.DeviceBasicInfo

/**
 * Presents a SaasDeviceInfo as a DeviceBasicInfo. Only the name, serial and online state come from
 * it; every other member returns a fixed value.
 */
class SaasDeviceInfoEx(
    val saasDeviceInfo: SaasDeviceInfo
) : DeviceBasicInfo {
    /**
     * Always reports ENTRANCE_DOOR, whatever the wrapped device is.
     */
    override fun getEnumModel(): DeviceModel = DeviceModel.ENTRANCE_DOOR

    override fun getLoginID(): Int {
        return 0
    }

    override fun getCameraListSize(): Int {
        return 0
    }

    override fun isEnable(): Boolean {
        return true
    }

    override fun isNeedForceUpgradeDevice(): Boolean {
        return false
    }

    override fun isTempEnable(): Boolean {
        return false
    }

    override fun isHealthCheckEnable(): Boolean {
        return false
    }

    override fun isLocal(): Boolean {
        return false
    }

    override fun isShowRedDot(): Boolean {
        return false
    }

    override fun isIPCDevice(): Boolean {
        return false
    }

    override fun isTenant(): Boolean {
        return false
    }

    override fun isEN(): Boolean {
        return false
    }

    override fun getShareOwner(): String {
        return ""
    }

    override fun isSharing(): Boolean {
        return false
    }

    override fun requestHttpPort(): Boolean {
        return false
    }

    override fun supportShare(): Boolean {
        return false
    }

    override fun hasRisk(): Boolean {
        return false
    }

    override fun getHttpPort(): Int {
        return 0
    }

    override fun logout() {
    }

    override fun isSameLan(): Boolean {
        return false
    }

    override fun getDeviceID(): String {
        return ""
    }

    override fun getDeviceIP(): String {
        return ""
    }

    override fun getLocalHttpPort(): Int {
        return 0
    }

    /**
     * Fixed at 1 for every wrapped device.
     */
    override fun getDeviceAddType(): Int {
        return 1
    }

    override fun isShared(): Boolean {
        return false
    }

    override fun getSupportChannelNum(): Int {
        return 0
    }

    override fun isHosted(): Boolean {
        return false
    }

    override fun login(): Int {
        return 0
    }

    fun needConfigPort(): Boolean {
        return false
    }

    override fun getFullSerial(): String {
        return ""
    }

    override fun getLocalDeviceIp(): String {
        return ""
    }

    override fun getDeviceDbID(): Long {
        return 0
    }

    override fun getDeviceName(): String {
        return saasDeviceInfo.deviceName
    }

    override fun getDeviceSerial(): String {
        return saasDeviceInfo.deviceSerial
    }

    override fun isOnline(): Boolean {
        // Online values 0 and 2 both count as online; any other value, including 1, counts as
        // offline.
        return saasDeviceInfo.online == 0 || saasDeviceInfo.online == 2
    }

    val loginName: String
        get() = ""

    val loginPassword: String
        get() = ""

    val type: String
        get() = ""

    /**
     * The camera lists are always empty, which matches getCameraListSize returning 0.
     */
    override fun getCameraListObj(): List<CameraItem> {
        return emptyList()
    }

    override fun getCameraListNoZero(): List<CameraItem> {
        return emptyList()
    }

    val isHikConvergenceDevice: Boolean
        get() = false

    val isOpenTempService: Boolean
        get() = false

    val isOpenFlowService: Boolean
        get() = false

    fun hasUpgrade(): Boolean {
        return false
    }


}
