/*
 * Adapts a SaasDeviceInfo record to DeviceBasicInfo, so an attendance device can be handled like
 * other devices with its model fixed as ENTRANCE_DOOR. Only the name, serial and online state come
 * from the wrapped record. The other members return fixed values: zero, empty strings, empty
 * camera lists or false, except isEnable (true) and getDeviceAddType (1). login and logout do no
 * work.
 */
package com.hikvision.hikconnect.attendance.data

import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.CameraItem
import unnamed.DeviceBasicInfo

class SaasDeviceInfoEx(
    val saasDeviceInfo: SaasDeviceInfo
) : DeviceBasicInfo {
    /**
     * Every wrapped device reports the entrance door model, whatever the record contains.
     */
    override fun getEnumModel(): DeviceModel = DeviceModel.ENTRANCE_DOOR

    fun getLoginID(): Int {
        return 0
    }

    override fun getCameraListSize(): Int {
        return 0
    }

    override fun isEnable(): Boolean {
        return true
    }

    fun isNeedForceUpgradeDevice(): Boolean {
        return false
    }

    fun isTempEnable(): Boolean {
        return false
    }

    fun isHealthCheckEnable(): Boolean {
        return false
    }

    fun isLocal(): Boolean {
        return false
    }

    fun isShowRedDot(): Boolean {
        return false
    }

    fun isIPCDevice(): Boolean {
        return false
    }

    override fun isTenant(): Boolean {
        return false
    }

    fun isEN(): Boolean {
        return false
    }

    fun getShareOwner(): String {
        return ""
    }

    fun isSharing(): Boolean {
        return false
    }

    fun requestHttpPort(): Boolean {
        return false
    }

    fun supportShare(): Boolean {
        return false
    }

    fun hasRisk(): Boolean {
        return false
    }

    fun getHttpPort(): Int {
        return 0
    }

    fun logout() {
    }

    fun isSameLan(): Boolean {
        return false
    }

    fun getDeviceID(): String {
        return ""
    }

    override fun getDeviceIP(): String {
        return ""
    }

    fun getLocalHttpPort(): Int {
        return 0
    }

    /**
     * Besides isEnable, this is the only member that returns something other than a zero, empty or
     * false default.
     */
    fun getDeviceAddType(): Int {
        return 1
    }

    fun isShared(): Boolean {
        return false
    }

    fun getSupportChannelNum(): Int {
        return 0
    }

    fun isHosted(): Boolean {
        return false
    }

    /**
     * Performs no login and simply returns 0, the same value getLoginID reports.
     */
    fun login(): Int {
        return 0
    }

    fun needConfigPort(): Boolean {
        return false
    }

    fun getFullSerial(): String {
        return ""
    }

    fun getLocalDeviceIp(): String {
        return ""
    }

    fun getDeviceDbID(): Long {
        return 0
    }

    fun getDeviceName(): String {
        return saasDeviceInfo.deviceName
    }

    override fun getDeviceSerial(): String {
        return saasDeviceInfo.deviceSerial
    }

    fun isOnline(): Boolean {
        // Two raw codes count as online: 0 and 2 both give true, while any other value, such as 1,
        // gives false.
        return saasDeviceInfo.online == 0 || saasDeviceInfo.online == 2
    }

    val loginName: String
        get() = ""

    val loginPassword: String
        get() = ""

    val type: String
        get() = ""

    /**
     * No channels exist, so this list and getCameraListNoZero are both empty, matching
     * getCameraListSize returning 0.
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
