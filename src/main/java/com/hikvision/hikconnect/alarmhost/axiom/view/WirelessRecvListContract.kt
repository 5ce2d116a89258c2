/*
 * Defines how the wireless receiver list screen and its presenter talk to each other. The
 * presenter takes lifecycle events through annotated overrides, so it can observe the screen's
 * Lifecycle. It then hands the view a non-null list of receivers to display.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.model.WirelessRecvInfo

class WirelessRecvListContract {
    interface WirelessRecvListPresenterContract : BaseAxiomContract.BaseAxiomContractPresenter {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }

    interface WirelessRecvListView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * The list is non-null, so a presenter with nothing to show passes an empty list.
         */
        fun showWirelessList(list: List<WirelessRecvInfo>)
    }
}
