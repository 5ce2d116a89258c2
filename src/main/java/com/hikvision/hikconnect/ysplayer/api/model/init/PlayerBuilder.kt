package com.hikvision.hikconnect.ysplayer.api.model.init

import android.content.Context
import com.ys.ezplayer.common.GlobalHolder

/**
 * Sets the player module up: the app's parameters and the converters from its device and camera
 * records. build() hands it to the player module.
 */
class PlayerBuilder(context: Context) {
    val context: Context = context.applicationContext
    var configParam: ConfigParam? = null
        private set
    var remoteParam: RemoteParam? = null
        private set
    var globalParam: GlobalParam? = null
        private set
    val deviceConverters = LinkedHashMap<Class<*>, ParamConverter<Any, DeviceParam>>()
    val cameraConverters = LinkedHashMap<Class<*>, ParamConverter<Any, CameraParam>>()

    fun setConfigParam(param: ConfigParam) = apply { configParam = param }

    fun setRemoteParam(param: RemoteParam) = apply { remoteParam = param }

    fun setGlobalParam(param: GlobalParam) = apply { globalParam = param }

    @Suppress("UNCHECKED_CAST")
    fun <S> addDeviceConverter(source: Class<S>, converter: ParamConverter<*, *>) = apply {
        deviceConverters[source] = converter as ParamConverter<Any, DeviceParam>
    }

    @Suppress("UNCHECKED_CAST")
    fun <S> addCameraConverter(source: Class<S>, converter: ParamConverter<*, *>) = apply {
        cameraConverters[source] = converter as ParamConverter<Any, CameraParam>
    }

    /** Hands the set-up to the player module. */
    fun build() = GlobalHolder.init(this)
}
