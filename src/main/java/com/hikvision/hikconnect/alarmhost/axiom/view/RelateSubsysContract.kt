/*
 * Defines how the subsystem-selection screen and its presenter talk to each other. The presenter
 * re-declares the six lifecycle callbacks with annotations so that it can observe a Lifecycle. The
 * view shows a loading state and then the subsystem list. The list may arrive as null, so the view
 * must handle a missing list as well as an empty one.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.model.SelectSubsysInfo

class RelateSubsysContract {

    interface RelateSubsysPresenterContract : BaseAxiomContract.BaseAxiomContractPresenter {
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

    interface RelateSubsysView : BaseAxiomContract.BaseAxiomContractView {
        fun showLoading()

        /**
         * A null list is allowed, separate from an empty one.
         */
        fun showSubsysList(list: List<SelectSubsysInfo>?)
    }

}
