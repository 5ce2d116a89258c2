/*
 * Declares the remote control settings contract on top of the external device setting contract.
 * The view shows an authorization code, ready and error states, the enabled state, the permitted
 * users, the index and the beep setting. The presenter's lifecycle overrides follow androidx
 * Lifecycle events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo

class RemoteCtrlSettingContract {

    interface RemoteCtrlSettingView : ExtDeviceSettingContract.ExtDeviceSettingView {
        fun showRemoteCode(authCode: String)
        fun showRemoteReady()
        fun showRemoteError()
        /**
         * The parameter is a nullable Boolean despite its name, so null is a valid input.
         */
        fun setRemoteEnabled(integer: Boolean?)
        fun showRemoteUsers(permissionInfos: List<UserPermissionInfo>)
        /**
         * index is nullable, so the view must handle a remote control that has no index.
         */
        fun showRemoteIndex(index: Int?)
        fun setRemoteBeep(beepEnabled: Boolean?)
    }

    interface RemoteCtrlSettingPresenter : ExtDeviceSettingContract.ExtDeviceSettingPresenter {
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
