package com.hikvision.hikconnect.reactnative.activity

import android.os.Bundle
import com.hikvision.hikconnect.reactnative.ReactNativeConst
import com.hikvision.hikconnect.reactnative.view.PreloadHCReactActivityDelegate
import com.hikvision.hikconnect.reactnative.view.ReactModuleCacheManager
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent
import com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A React Native page: the bundle's entry named by the intent's "biz" and "entry", started with the
 * intent's extras; its root view is kept for the next page of the same entry.
 */
class PreloadHCReactActivity : BaseActivity() {

    lateinit var delegate: PreloadHCReactActivityDelegate

    /** The page's launch parameters: a fresh copy of the intent's extras. */
    fun getParam(): Bundle = Bundle(intent.extras ?: Bundle())

    override fun onCreate(savedInstanceState: Bundle?) {
        delegate = PreloadHCReactActivityDelegate(this, MAIN_COMPONENT)
        registerActivityLifecycleCallbacks(delegate)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The page loads again with fresh launch parameters. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EZHybridRefreshEvent) {
        val param = getParam()
        ReactModuleCacheManager.onDestroy(MAIN_COMPONENT, param.getString(ReactNativeConst.BIZ).toString(),
            param.getString(ReactNativeConst.ENTRY).toString())
        delegate.loadApp(MAIN_COMPONENT)
    }

    /** A notice for the JavaScript side. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EZHybridBroadcastEvent) {
        delegate.reactInstanceManager.currentReactContext.emitDeviceEvent(event.name, event.data)
    }

    companion object {
        /** The app key the bundle registers. */
        const val MAIN_COMPONENT = "HcReactNative"
    }
}
