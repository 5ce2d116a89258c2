/*
 * Declares the view and presenter contracts for the connect screen. Each presenter lifecycle
 * method is annotated, so a presenter registered as a lifecycle observer receives the matching
 * Android lifecycle event.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BaseContractPresenter
import unnamed.BaseContractView

class WifiConnectContract {

    interface View : BaseContractView {

    }

    /**
     * Adds nothing beyond View; it can be used where a distinct view type is wanted.
     */
    interface View2 : View

    interface Presenter : BaseContractPresenter {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()
    }
}
