/*
 * Presents a device reached through a gateway box as a DeviceInfoEx. Name, serial, category,
 * enable, tenant, hosted and health-check state come from the wrapped AgencyDeviceInfo record.
 * Cameras are loaded from local storage and wrapped through agencyCameraInfoEx. Online state and
 * PTZ speed come from the box device, fetched lazily from DeviceManager. Sharing, upgrade, risk
 * and similar flags are fixed, the capability map allows only adding devices, and many other
 * members simply defer to DeviceInfoEx.
 */
package com.hikvision.hikconnect.gateway.box.data

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.ability.DeviceMapSupport
import com.ys.devicemgr.model.ability.DeviceSupport

import unnamed.AgencyCameraInfoListRequest
import unnamed.AgencyCameraInfoRequest
import unnamed.CameraItem

/**
 * 网关代理出的设备，引用自网关设备
 */
class AgencyDeviceInfoEx(private val agencyDeviceInfo: AgencyDeviceInfo) : DeviceInfoEx(), ProguardFree {
    /**
     * Holds the wrapped camera list once it is non-empty; an empty list counts as not cached.
     */
    private var cameraInfoCache: ArrayList<CameraInfoEx>? = null
    /**
     * A capability map with a single entry marking SUPPORT_ADD_DEVICE as able, built once and
     * returned by getDeviceSupport.
     */
    private val deviceSupport: DeviceMapSupport by lazy {
        val map = HashMap<Int, Int>()
        map[XDevice.SUPPORT_ADD_DEVICE] = XDevice.Able.able
        DeviceMapSupport(map)
    }

    val boxSerial: String
        get() = agencyDeviceInfo.boxSerial
    /**
     * Null if the box has no local device record.
     */
    private val boxDeviceInfoExt: DeviceInfoExt? by lazy {
        DeviceManager.getDevice<DeviceInfoExt>(boxSerial).local()
    }

    /**
     * Retries the conversion on each read while null, but boxDeviceInfoExt is fixed after its
     * first read, so a missing box record leaves this null for the life of the instance.
     */
    private var boxDeviceInfoEx: DeviceInfoEx? = null
        get() {
            if(field == null){
                field = boxDeviceInfoExt?.deviceInfoEx
            }
            return field
        }

    /**
     * Queries local storage for the one channel on every call, bypassing cameraInfoCache.
     */
    override fun getCameraInfo(channelNo: Int): CameraInfoEx? {
        val agencyCameraInfo = AgencyCameraInfoRequest(deviceSerial, channelNo).local()
        return agencyCameraInfo?.agencyCameraInfoEx
    }

    override fun getCameraInfos(): List<CameraInfoEx> {
        var result = cameraInfoCache

        // Reloads when there is no cache or the cached list is empty, so a device with no local
        // cameras hits storage on every call; each loaded record is wrapped through
        // agencyCameraInfoEx before caching.
        return if(result.isNullOrEmpty()){
            result = ArrayList()
            val cameras = AgencyCameraInfoListRequest(deviceSerial).local()
            result.addAll(cameras.map { it.agencyCameraInfoEx })

            cameraInfoCache = result
            result
        }else{
            result
        }
    }

    /**
     * Both list accessors return the same cached list from getCameraInfos, with no filtering by
     * channel.
     */
    override fun getCameraListNoZero(): List<CameraInfoEx> {
        return getCameraInfos()
    }

    override fun getCameraListObj(): List<CameraInfoEx> {
        return getCameraInfos()
    }

    override fun getCameraListSize(): Int {
        return super.getCameraListSize()
    }

    override fun getDeviceAddType(): Int {
        return 2
    }

    val deviceCategory
        get() = agencyDeviceInfo.deviceCategory

    override fun getDeviceDbID(): Long {
        return super.getDeviceDbID()
    }

    override val deviceID: String
        get() = super.deviceID

    override fun getDeviceIP(): String {
        return super.getDeviceIP()
    }

    override val deviceName: String
        get() = agencyDeviceInfo.deviceName

    override fun getDeviceSerial(): String {
        return agencyDeviceInfo.deviceSerial
    }

    /**
     * Maps the numeric deviceCategory through AgencyDeviceModel; e.g. category 2 gives
     * DeviceModel.NVR, and an unlisted category gives DeviceModel.OTHER.
     */
    override fun getEnumModel(): DeviceModel {
        return AgencyDeviceModel.findDeviceModel(agencyDeviceInfo.deviceCategory)
    }

    override fun getFullSerial(): String {
        return super.getFullSerial()
    }

    override fun getHttpPort(): Int {
        return super.getHttpPort()
    }

    override fun getLocalHttpPort(): Int {
        return 80
    }

    override fun getLocalDeviceIp(): String {
        return super.getLocalDeviceIp()
    }

    override fun getLoginID(): Int {
        return super.getLoginID()
    }

    override fun getLoginName(): String {
        return super.getLoginName()
    }

    override fun getLoginPassword(): String {
        return super.getLoginPassword()
    }

    override fun getShareOwner(): String {
        return ""
    }

    /**
     * Read from the box device, and setPtzSpeed writes to that same box device, so the speed is
     * held on the box rather than on this record.
     */
    override fun getPtzSpeed(): Int {
        return boxDeviceInfoEx?.getPtzSpeed() ?: 5 //默认速度为5
    }

    override val supportChannelNum: Int
        get() = super.supportChannelNum

    override fun getType(): String {
        return super.getType()
    }

    /**
     * Risk, upgrade, sharing, red-dot and similar flags are fixed here and never consult
     * agencyDeviceInfo.
     */
    override fun hasRisk(): Boolean {
        return false
    }

    override fun hasUpgrade(): Boolean {
        return false
    }

    override fun isEN(): Boolean {
        return true
    }

    override fun isEnable(): Boolean {
        return agencyDeviceInfo.isCloudEnable
    }

    override fun isHikConvergenceDevice(): Boolean {
        return false
    }

    /**
     * Hosted only when delegateState is exactly 2; every other value reads as not hosted.
     */
    override fun isHosted(): Boolean {
        return agencyDeviceInfo.delegateState == 2
    }

    override fun isIPCDevice(): Boolean {
        return false
    }

    override val isLocal: Boolean
        get() = false

    override fun isNeedForceUpgradeDevice(): Boolean {
        return false
    }

    /**
     * Local copy allows a smart cast. The box must be online first; then status 1 or -1 counts as
     * online, so an online box with status 0 still reports this device offline.
     */
    override val isOnline: Boolean get() {
        val boxDeviceInfoEx = boxDeviceInfoEx
        if(boxDeviceInfoEx == null || !boxDeviceInfoEx.isOnline){
            return false
        }

        return agencyDeviceInfo.status == 1 || agencyDeviceInfo.status == -1
    }

    override fun isSameLan(): Boolean {
        return super.isSameLan()
    }

    override fun isShared(): Boolean {
        return false
    }

    override fun isShowRedDot(): Boolean {
        return false
    }

    override fun isSharing(): Boolean {
        return false
    }

    override fun isTenant(): Boolean {
        return agencyDeviceInfo.isTenant
    }

    override fun login(): Int {
        return super.login()
    }

    override fun logout() {
        super.logout()
    }

    override fun needConfigPort(): Boolean {
        return false
    }

    override fun requestHttpPort(): Boolean {
        return super.requestHttpPort()
    }

    override fun setPtzSpeed(mPtzSpeed: Int) {
        boxDeviceInfoEx?.setPtzSpeed(mPtzSpeed)
    }

    override fun supportShare(): Boolean {
        return false
    }

    override fun getDeviceSupport(): DeviceSupport {
        return deviceSupport
    }

    override fun isHealthCheckEnable(): Boolean {
        return agencyDeviceInfo.isDevOps
    }

    override fun isTempEnable(): Boolean {
        return super.isTempEnable()
    }

    override fun isOpenFlowService(): Boolean {
        return super.isOpenFlowService()
    }

    override val isOpenTempService: Boolean
        get() = super.isOpenTempService
}
