package com.hikvision.hikconnect.hcplayer

import android.app.Application
import android.content.pm.ApplicationInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IGatewayBoxPlayerInit
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

/**
 * Sets the player module up at the app's start: the app's settings (the debug ones in a
 * debuggable build), the cloud's parameters, the app itself, and the converters of the app's and
 * the gateway box's records.
 */
object HcPlayerStarter {
    @JvmStatic
    fun init(app: Application) {
        val debuggable = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val builder = PlayerBuilder(app)
            .setConfigParam(if (debuggable) DebugConfigParamImpl() else ConfigParamImpl())
            .setRemoteParam(RemoteParamImpl())
            .setGlobalParam(HcGlobalParam(app))
        ARouter.getInstance().navigation(IHcPlayerInit::class.java)?.initPlayerBuilder(builder)
        ARouter.getInstance().navigation(IGatewayBoxPlayerInit::class.java)?.initPlayer(builder)
        builder.build()
    }
}
