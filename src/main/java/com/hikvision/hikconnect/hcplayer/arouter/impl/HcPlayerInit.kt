/*
 * Prepares the player module as an ARouter-routed component. initPlayerBuilder registers
 * converters from DeviceInfoEx and CameraInfoEx to player parameters on the builder. It also
 * subscribes change listeners on the DeviceInfo and CameraInfo tables, and these push updates to
 * the IPlayerEventCallback provider found through ARouter. init is empty, so all setup happens in
 * initPlayerBuilder. The two getters each return a new convertor viewed through the parameter
 * types the player expects.
 */
package com.hikvision.hikconnect.hcplayer.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.hcplayer.init.CameraInfoConvertor
import com.hikvision.hikconnect.hcplayer.init.DeviceInfoConvertor
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerEventCallback
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.ezdatasource.db.DbManager

/**
 * 初始化数据，提供给底层模块播放使用
 * @see IHcPlayerInit
 */
@Route(path = "/hcPlayer/Component")
class HcPlayerInit : IHcPlayerInit {

    override fun init(context: Context) {

    }

    override fun initPlayerBuilder(builder: PlayerBuilder) {
        builder.run {
            addDeviceConverter(DeviceInfoEx::class.java, DeviceInfoConvertor())
            addCameraConverter(CameraInfoEx::class.java, CameraInfoConvertor())
            // One callback instance is shared by both listeners
            val callback = ARouter.getInstance().navigation(IPlayerEventCallback::class.java)
            DbManager.addListener(
                DeviceInfo::class.java,
                DeviceChangeListener(callback)
            )
            DbManager.addListener(
                CameraInfo::class.java,
                CameraChangeListener(callback)
            )
        }
    }

    /**
     * Generic types are erased at runtime, so this cast never fails here; a mismatch would appear
     * only where a caller uses a convert result as a CameraParam.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCameraParamConverter(): ParamConverter<Any, CameraParam> {
        return CameraInfoConvertor() as ParamConverter<Any, CameraParam>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getDeviceParamConverter(): ParamConverter<Any, DeviceParam> {
        return DeviceInfoConvertor() as ParamConverter<Any, DeviceParam>
    }
}
