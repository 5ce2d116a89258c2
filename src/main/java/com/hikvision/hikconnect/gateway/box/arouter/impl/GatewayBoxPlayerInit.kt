/*
 * Registers gateway box support with the player while the player is being built: the play UI
 * module gets a camera pair provider, and the builder gets converters for the agency device and
 * camera types.
 */
package com.hikvision.hikconnect.gateway.box.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.data.AgencyCameraInfoEx
import com.hikvision.hikconnect.gateway.box.data.AgencyDeviceInfoEx
import com.hikvision.hikconnect.gateway.box.stream.converter.GatewayBoxCameraConverter
import com.hikvision.hikconnect.gateway.box.stream.converter.GatewayBoxDeviceConverter
import com.hikvision.hikconnect.playui.arouter.api.IPlayUICommonApi
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IGatewayBoxPlayerInit
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

@Route(path = "/gatewayBoxPlayer/Component")
class GatewayBoxPlayerInit : IGatewayBoxPlayerInit {
    override fun initPlayer(builder: PlayerBuilder) {
        // The play UI module is looked up through ARouter at call time, so its provider has to be
        // registered before initPlayer runs.
        ARouter.getInstance()
            .navigation(IPlayUICommonApi::class.java)
            .setCameraPairProvider(DeviceCameraPairProvider())
        // Each converter is added against a class, AgencyDeviceInfoEx or AgencyCameraInfoEx,
        // pairing that data type with its gateway box converter.
        builder.addDeviceConverter(AgencyDeviceInfoEx::class.java ,GatewayBoxDeviceConverter())
        builder.addCameraConverter(AgencyCameraInfoEx::class.java ,GatewayBoxCameraConverter())
    }

    override fun init(context: Context?) {

    }
}
