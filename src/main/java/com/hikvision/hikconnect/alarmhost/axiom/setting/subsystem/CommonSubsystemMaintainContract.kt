/*
 * Contract for maintaining a public subsystem. The presenter follows lifecycle events. The view
 * receives the maintenance info together with a list of subsystem ids, and its controls can be
 * switched on or off.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.PublicSubsystemInfoReq

class CommonSubsystemMaintainContract {
    interface CommonSubsystemMaintainPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }

    interface CommonSubsystemMaintainView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * The info and the ids arrive in one call, so the view renders both from the same pair.
         * The ids are plain Ints in a read-only List.
         */
        fun showMaintainInfo(
            maintainInfo: PublicSubsystemInfoReq.PublicSubsystemInfo,
            subsystemIds: List<Int>
        )

        /**
         * Only toggles whether the maintenance controls accept input; it does not change the data
         * already shown.
         */
        fun setMaintainEnabled(enable: Boolean)
    }
}
