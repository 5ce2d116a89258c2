package com.hikvision.hikconnect.gateway.box.data

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager

import unnamed.AgencyCameraInfoListRequest
import unnamed.AgencyCameraInfoRequest
import unnamed.CameraItem

/**
 * 网关代理出的设备，引用自网关设备
 */
class AgencyDeviceInfoEx(private val agencyDeviceInfo: AgencyDeviceInfo) : DeviceInfoEx(), ProguardFree {
    private var cameraInfoCache: ArrayList<CameraInfoEx>? = null
    val boxSerial: String
        get() = agencyDeviceInfo.boxSerial
    /**
     * The cast to non-null throws on first access if the box has no local device record.
     */
    private val boxDeviceInfoExt: DeviceInfoExt by lazy {
        DeviceManager.getDevice<DeviceInfoExt>(boxSerial).local() as DeviceInfoExt
    }

    /**
     * Only a non-null value is kept, so a null deviceInfoEx is fetched again on every read.
     */
    private var boxDeviceInfoEx: DeviceInfoEx? = null
        get() {
            if(field == null){
                field = boxDeviceInfoExt.deviceInfoEx
            }
            return field
        }

    /**
     * Not cached, unlike getCameraInfos. Each call reads the local store.
     */
    fun getCameraInfo(channelNo: Int): CameraInfoEx? {
        val agencyCameraInfo = AgencyCameraInfoRequest(deviceSerial, channelNo).local()
        return agencyCameraInfo?.agencyCameraInfoEx
    }

    fun getCameraInfos(): List<CameraInfoEx> {
        var result = cameraInfoCache

        // An empty cached list counts as not cached, so a device with no cameras queries the store
        // on every call.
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
     * Returns the same list as getCameraListObj. Channel zero is not filtered here.
     */
    override fun getCameraListNoZero(): List<CameraInfoEx> {
        return getCameraInfos()
    }

    override fun getCameraListObj(): List<CameraInfoEx> {
        return getCameraInfos()
    }

    fun getDeviceAddType(): Int {
        return 2
    }

    val deviceCategory
        get() = agencyDeviceInfo.deviceCategory

    override fun getDeviceSerial(): String {
        return agencyDeviceInfo.deviceSerial
    }

    override val deviceName: String
        get() = agencyDeviceInfo.deviceName

    override fun getEnumModel(): DeviceModel {
        // The numeric category is mapped through AgencyDeviceModel. Unmatched categories give
        // DeviceModel.OTHER.
        return AgencyDeviceModel.findDeviceModel(agencyDeviceInfo.deviceCategory)
    }

    override fun hasUpgrade(): Boolean {
        return false
    }

    override fun isEnable(): Boolean {
        return agencyDeviceInfo.isCloudEnable
    }

    override val isOnline: Boolean get() {
        val boxDeviceInfoEx = boxDeviceInfoEx
        // A missing or offline box makes this device offline. Otherwise status 1 or -1 counts as
        // online.
        if(boxDeviceInfoEx == null || !boxDeviceInfoEx.isOnline){
            return false
        }

        return agencyDeviceInfo.status == 1 || agencyDeviceInfo.status == -1
    }

    override fun isShared(): Boolean {
        return false
    }

    override fun isTenant(): Boolean {
        return agencyDeviceInfo.isTenant
    }

}
