/*
 * Declares the add-user screen contract, pairing a lifecycle-bound presenter with a view
 * interface.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

class AddUserContract {
    interface AddUserPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    /**
     * Declares no methods of its own, so the presenter can reach this view only through
     * BaseAxiomContractView.
     */
    interface AddUserView : BaseAxiomContract.BaseAxiomContractView {
    }
}
