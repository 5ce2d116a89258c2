package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

/**
 * The app's part of the player set-up: converters of its device and camera records.
 */
interface IHcPlayerInit : IProvider {
    fun initPlayerBuilder(builder: PlayerBuilder)

    fun getCameraParamConverter(): ParamConverter<Any, CameraParam>?

    fun getDeviceParamConverter(): ParamConverter<Any, DeviceParam>?
}
