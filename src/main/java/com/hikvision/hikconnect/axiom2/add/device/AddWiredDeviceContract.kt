/*
 * Pairs the view and presenter interfaces for the wired-device add screen. The view receives the
 * capability responses, and each presenter lifecycle method is annotated so that a Lifecycle
 * observing the presenter invokes it at the matching event.
 */
package com.hikvision.hikconnect.axiom2.add.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import unnamed.BaseView
import unnamed.LifecyclePresenter

class AddWiredDeviceContract {

    interface View2 : BaseView {
        fun showWiredDevice(capList: List<AddWiredExtDevCapResp>)
    }

    interface Presenter : LifecyclePresenter {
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
