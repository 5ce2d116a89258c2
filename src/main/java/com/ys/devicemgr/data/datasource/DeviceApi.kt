package com.ys.devicemgr.data.datasource

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.camera.CameraInfo
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.ApiCall

/**
 * The cloud's list of the signed-in account's devices (its own and those shared to it) with their
 * cameras; deviceSerial narrows it to one device.
 */
interface DeviceApi {

    @GET("/v3/userdevices/v1/devices/list")
    fun getDeviceList(@Query("deviceSerial") deviceSerial: String?): ApiCall<DeviceListResp>

    class DeviceListResp : BaseRespV3() {
        var devices: List<DeviceInfo>? = null
        var cameras: List<CameraInfo>? = null
    }
}
