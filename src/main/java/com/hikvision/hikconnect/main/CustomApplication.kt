package com.hikvision.hikconnect.main

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityManager

/**
 * The app's Application: sets up the network watch, the activity counter, the router and the
 * default event bus before any screen starts.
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
        EventBus.builder().installDefaultEventBus()
    }

    companion object {
        private lateinit var application: CustomApplication

        @JvmStatic
        fun getApplication(): CustomApplication = application
    }
}
