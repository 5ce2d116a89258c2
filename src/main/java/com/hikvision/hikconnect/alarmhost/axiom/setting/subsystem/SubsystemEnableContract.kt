/*
 * Contract for enabling subsystems. The presenter receives lifecycle callbacks through the
 * annotated methods, and the view is given one read-only list of SubsysConfigItem entries to
 * display.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem

class SubsystemEnableContract {
    interface SubsystemEnablePresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    interface SubsystemEnableView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * The list is non-null, so an empty list is the only way to show that no configurations
         * exist.
         */
        fun showSubsystemConfigs(subsystemConfigList: List<SubsysConfigItem>)
    }
}
