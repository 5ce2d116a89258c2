/*
 * Declares the view and presenter sides of the receiver selection screen. The view receives the
 * keypad and receiver lists to show. The presenter binds its lifecycle callbacks to Android
 * lifecycle events through annotations.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import unnamed.ju
import unnamed.mu

class WirelessReceiverSelectContract {
    /**
     * Either list may be null; the activity treats null like an empty list.
     */
    interface View2: mu {
        fun showReceiverList(
            keypadList: MutableList<WirelessRecvInfo>?,
            receiverList: MutableList<WirelessRecvInfo>?
        )
    }

    interface Presenter : ju {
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
