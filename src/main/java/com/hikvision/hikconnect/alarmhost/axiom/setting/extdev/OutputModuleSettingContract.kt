/*
 * Declares the output module settings contract on top of the external device setting contract. Its
 * view adds one method, which renders a list of OutputItemInfo. The presenter binds its six
 * lifecycle overrides to the matching androidx Lifecycle events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.model.OutputItemInfo

class OutputModuleSettingContract {

    interface OutputModuleSettingView : ExtDeviceSettingContract.ExtDeviceSettingView {
        /**
         * The list is non-null, so a caller passes an empty list rather than null when there are
         * no items.
         */
        fun showOutputItems(list: List<OutputItemInfo>)
    }

    interface OutputModuleSettingPresenter : ExtDeviceSettingContract.ExtDeviceSettingPresenter {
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
