/*
 * Declares the account management screen contract. The presenter's lifecycle callbacks are bound
 * to androidx Lifecycle events, and the view offers two parameterless calls: one shows the user
 * list and one shows the entry point for adding a user.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

class AccountManagementContract {
    interface AccountManagementPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    interface AccountManagementView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * Takes no data, so the view must already hold the users it displays.
         */
        fun showUserList()
        fun showAddUserEntry()
    }
}
