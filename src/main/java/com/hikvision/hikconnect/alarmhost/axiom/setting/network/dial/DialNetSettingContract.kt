/*
 * Defines the presenter and view contract for wireless dial network settings. The presenter
 * follows the host lifecycle. The view is fed the current dial configuration and the dial
 * capability as separate calls, and it is told when to show and dismiss a progress indicator.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.network.dial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp

class DialNetSettingContract {

    interface DialNetSettingPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }

    interface DialNetSettingView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * Setting and capability arrive through separate methods, and nothing here orders them, so
         * the view must render correctly whichever comes first. Neither parameter is nullable.
         */
        fun showDialSetting(dialResp: WirelessDialResp)
        fun showDialCapability(dialCap: WirelessDialCap)
        fun showProgress()
        fun dismissProgress()
    }
}
