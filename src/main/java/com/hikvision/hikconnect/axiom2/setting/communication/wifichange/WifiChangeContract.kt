/*
 * Defines the view and presenter contract for the Wi-Fi list screen, extending the single-network
 * connect contract with loading and displaying access points.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap

class WifiChangeContract {
    interface View : WifiConnectContract.View2 {
        fun showWifiInfo(cap: WirelessNetCap?, resp: WirelessAccessPointResp?)
        fun hideLoading()
    }

    interface Presenter : WifiConnectContract.Presenter {
        fun loadWifiInfo()
        /**
         * Each lifecycle method is tagged with its matching Lifecycle.Event, so a presenter that
         * observes the screen's lifecycle is called at each of those events.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()
    }
}
