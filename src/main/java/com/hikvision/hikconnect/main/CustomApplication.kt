package com.hikvision.hikconnect.main

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.device.DeviceInitParam
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks
import com.ys.devicemgr.DeviceManager
import org.greenrobot.eventbus.EventBus

/**
 * The app's Application: sets up the network watch, the activity counter, the router and the
 * default event bus and the device list before any screen starts.
 */
class CustomApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        NetworkManager.appContext = this
        NetworkManager.instance = NetworkManager()
        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())
        ARouter.init(this)
        EventBus.builder().installDefaultEventBus()
        DeviceManager.init(this, DeviceInitParam())
    }

    companion object {
        private lateinit var application: CustomApplication

        @JvmStatic
        fun getApplication(): CustomApplication = application
    }
}
