package com.hikvision.hikconnect.add.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.reactnative.PIRSettingReactService

/** The add module's pages that other modules open. */
@Route(path = "/add/navigate")
class AddModuleNavigateServiceImpl : AddModuleNavigateService {

    override fun init(context: Context?) {}

    /** The PIR setting page of the device's first camera (PIR type 0: the device's own). */
    override fun navigateToPirSetting(context: Context, deviceSerial: String) {
        val camera = CameraListUtils.getCameraList().firstOrNull { it.getDeviceSerial() == deviceSerial }
        ARouter.getInstance().navigation(PIRSettingReactService::class.java)
            ?.startRnModulePIRSetting(context, deviceSerial, camera?.getChannelNo() ?: 1, camera?.cameraName.orEmpty(), 0)
    }
}
