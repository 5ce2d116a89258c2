/*
 * Defines how the password-change screen and its presenter talk to each other. The presenter
 * re-declares its six lifecycle methods with annotations so that a Lifecycle observer receives
 * them. The view adds nothing beyond the base view contract.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class ChangePwdContract {

    interface ChangePwdPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    /**
     * Declares no methods of its own; everything comes from the base view contract.
     */
    interface ChangePwdView : BaseAxiomContract.BaseAxiomContractView
}
