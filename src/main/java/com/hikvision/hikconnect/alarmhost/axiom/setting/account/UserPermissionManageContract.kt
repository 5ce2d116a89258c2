/*
 * Declares the user permission management screen contract. The view shows an empty state, a list
 * of UserManageInfo entries, a permission error or a save result. The presenter's six lifecycle
 * overrides are bound to the matching androidx Lifecycle events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.model.UserManageInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

class UserPermissionManageContract {

    interface UserPermissionManageView : BaseAxiomContract.BaseAxiomContractView {
        fun showEmptyState()
        /**
         * The list is nullable, so an implementation must handle null as well as an empty list,
         * for example by falling back to showEmptyState.
         */
        fun showUserManageList(list: List<UserManageInfo>?)
        fun showPermissionError()
        fun showSaveResult()
    }

    interface UserPermissionManagePresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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
