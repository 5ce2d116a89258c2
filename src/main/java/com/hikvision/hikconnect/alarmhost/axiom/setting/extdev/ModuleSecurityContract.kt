/*
 * Declares the module security contract, which builds on the plain base contract rather than the
 * external device one. The view shows an armed state, an output status with its linkage, or an
 * error. The presenter's lifecycle overrides are bound to androidx Lifecycle events.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

class ModuleSecurityContract {

    interface ModuleSecurityView : BaseAxiomContract.BaseAxiomContractView {
        fun showModuleArmed()
        /**
         * Both values are nullable and arrive together, so the view must handle either one being
         * absent.
         */
        fun showModuleStatus(outputStatus: Int?, linkage: Int?)
        fun showModuleError()
    }

    interface ModuleSecurityPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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
