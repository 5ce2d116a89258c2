package com.hikvision.hikconnect.routertemp.api.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.routertemp.api.model.CameraServiceData

import java.util.ArrayList

/**
 * Facade for the HikConnect SDK runtime values and UI actions.
 */
interface HikConnectSDKService : IProvider {

    val domain: String
    val hardwareCode: String?
    fun getCameraList(deviceId: String?): ArrayList<CameraServiceData>
}
