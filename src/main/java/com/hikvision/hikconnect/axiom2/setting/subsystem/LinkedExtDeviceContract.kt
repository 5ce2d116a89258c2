/*
 * Defines the view and presenter interfaces for the linked external device screen. The view
 * receives the loaded devices, the save outcome and load failures. The presenter re-declares the
 * BasePresenter lifecycle methods with @OnLifecycleEvent, so when it is registered as a lifecycle
 * observer, each method runs on the matching lifecycle event.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BasePresenter
import unnamed.BaseView

class LinkedExtDeviceContract {
    /**
     * setDevices delivers both linked and unlinked devices, and wasChecked marks which ones are
     * linked.
     */
    interface View2 : BaseView {
        fun setDevices(devices: List<LinkExtDeviceInfo>)
        fun onSaveResult(success: Boolean)
        fun showLoadError()
    }
    interface Presenter : BasePresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }
}
