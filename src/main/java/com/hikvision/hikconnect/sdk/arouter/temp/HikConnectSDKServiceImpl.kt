package com.hikvision.hikconnect.sdk.arouter.temp

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.model.CameraServiceData
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import unnamed.AppConfig

/**
 * The app's runtime values for the pages built as separate modules: the server of the account's
 * area, this installation's hardware code and a device's cameras from the device list.
 */
@Route(path = "/HikConnectSDK/service")
class HikConnectSDKServiceImpl : HikConnectSDKService {

    override fun init(context: Context?) {}

    override val domain: String
        get() = ServerAddressManager.getBaseUrl()

    override val hardwareCode: String?
        get() = AppConfig.deviceId()

    override fun getCameraList(deviceId: String?): ArrayList<CameraServiceData> =
        CameraListUtils.getDeviceList().filter { it.deviceSerial == deviceId }
            .flatMap { device -> device.cameraListObj.map { CameraServiceData(it.deviceSerial, it.channelNo, it.cameraName) } }
            .toCollection(ArrayList())
}
