/*
 * Declares the user settings screen contract. The view receives two permission flags, a list of
 * permission ids and a list of UserPermissionInfo, and is told when the user has been saved. The
 * presenter's lifecycle overrides are bound to androidx Lifecycle events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

class UserSettingContract {

    interface UserSettingView : BaseAxiomContract.BaseAxiomContractView {
        fun showUserSaved()
        /**
         * Both flags come in one call, so the view can update the secure and restricted states
         * together.
         */
        fun setPermissionFlags(secureUser: Boolean, restrictedUser: Boolean)
        /**
         * Passes bare Int ids, unlike showPermissionList, which passes full UserPermissionInfo
         * objects.
         */
        fun showPermissionIds(data: List<Int>)
        fun showPermissionList(permissionList: List<UserPermissionInfo>)
    }

    interface UserSettingPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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
