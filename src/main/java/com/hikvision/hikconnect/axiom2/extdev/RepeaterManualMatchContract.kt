/*
 * Declares the two view calls the presenter side relies on, showDevices and showMessage. It also
 * declares a presenter interface whose overrides are each bound to one Lifecycle event through
 * @OnLifecycleEvent. Once the presenter is added as an observer of a lifecycle, each event calls
 * the matching method.
 */
package com.hikvision.hikconnect.axiom2.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import java.util.ArrayList
import unnamed.BaseLifecyclePresenter
import unnamed.BaseMvpView

class RepeaterManualMatchContract {
    interface RepeaterManualMatchView : BaseMvpView {
        fun showDevices(devices: ArrayList<RepeaterMatchDeviceInfo>)
        fun showMessage(message: String)
    }

    interface RepeaterManualMatchPresenterContract : BaseLifecyclePresenter {
        /**
         * Each annotation ties the override below it to the event of the same name.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }
}
