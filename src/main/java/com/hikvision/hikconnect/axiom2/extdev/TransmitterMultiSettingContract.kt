/*
 * Declares the view and presenter interfaces for the transmitter settings screen. The view gets
 * the response and the capability together through showDeviceInfo.
 */
package com.hikvision.hikconnect.axiom2.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import unnamed.BasePresenter
import unnamed.BaseView

class TransmitterMultiSettingContract {

    interface TransmitterMultiSettingView : BaseView {
        fun showDeviceInfo(resp: TransmitterResp?, cap: TransmitterCapResp?)
    }

    interface TransmitterMultiSettingPresenterContract : BasePresenter {
        /**
         * Each callback inherited from BasePresenter is annotated with its matching lifecycle
         * event. A lifecycle that registers the presenter as an observer then calls it at that
         * event.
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
