package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/**
 * The player module's common services.
 */
interface IPlayerCommonApi : IProvider {
    /** The app's error code for a stream SDK error code. */
    fun convertSdkError(sdkError: Int): Int

    /** The player's parameter for one of the app's device records (null when none converts it). */
    fun convertDevice(deviceInfo: Any): DeviceParam?

    fun convertCamera(cameraInfo: Any): CameraParam?
}
