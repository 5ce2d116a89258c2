package com.hikvision.hikconnect.main

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.hcmsgEventBusIndex
import com.hikvision.hikconnect.hcplayer.HcPlayerStarter
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.device.DeviceInitParam
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks
import com.hikvision.hikconnect.hcscancodeEventBusIndex
import com.hikvision.hikconnect.hcreactnativeEventBusIndex
import com.hikvision.hikconnect.hcplaybackEventBusIndex
import com.hikvision.hikconnect.reactnative.HcReactNativeManager
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.ys.devicemgr.DeviceManager
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityManager

/**
 * The app's Application: sets up the network watch, the activity counter, the router, the
 * default event bus, the image loader, the device list and the player before any screen starts.
 */
class CustomApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        NetworkManager.appContext = this
        NetworkManager.instance = NetworkManager()
        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())
        ActivityManager.install(this)
        ARouter.init(this)
        EventBus.builder().addIndex(hcmsgEventBusIndex()).addIndex(hcscancodeEventBusIndex()).addIndex(hcreactnativeEventBusIndex()).addIndex(hcplaybackEventBusIndex()).installDefaultEventBus()
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        DeviceManager.init(this, DeviceInitParam())
        HcPlayerStarter.init(this)
        HcReactNativeManager.init(this)
    }

    companion object {
        private lateinit var application: CustomApplication

        @JvmStatic
        fun getApplication(): CustomApplication = application
    }
}
