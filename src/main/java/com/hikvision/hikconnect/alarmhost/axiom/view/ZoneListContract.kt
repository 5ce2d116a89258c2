/*
 * Defines how the zone list screen and its presenter talk to each other. The presenter re-declares
 * the six lifecycle callbacks with annotations so that it can observe a Lifecycle. The view
 * receives a non-null list of zones to display.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.model.SelectZoneInfo

class ZoneListContract {

    interface ZoneListView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * The list is non-null, so an empty result must be passed as an empty list rather than
         * null.
         */
        fun showZoneList(list: List<SelectZoneInfo>)
    }

    interface ZoneListPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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
}
