package com.ys.ezplayer.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder

/**
 * The player module's common services (/ys/player/commonApi).
 */
@Route(path = "/ys/player/commonApi")
class PlayerCommonApi : IPlayerCommonApi {

    override fun init(context: Context?) {
    }

    /**
     * The stream SDK reports its own link errors as small numbers (below 1000, those of the CAS
     * device link); the app knows them in its stream range 380000 + code. Other codes are the
     * app's already.
     */
    override fun convertSdkError(sdkError: Int): Int = if (sdkError in 1 until 1000) STREAM_ERROR_BASE + sdkError else sdkError

    override fun convertDevice(deviceInfo: Any): DeviceParam? = GlobalHolder.convertDevice(deviceInfo)

    override fun convertCamera(cameraInfo: Any): CameraParam? = GlobalHolder.convertCamera(cameraInfo)

    companion object {
        private const val STREAM_ERROR_BASE = 380000
        private val instance = PlayerCommonApi()

        @JvmStatic
        fun getInstance(): PlayerCommonApi = instance
    }
}
