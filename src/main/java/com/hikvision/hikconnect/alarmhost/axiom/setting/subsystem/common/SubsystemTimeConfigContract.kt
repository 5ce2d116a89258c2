/*
 * Contract for subsystem time configuration. The presenter's six lifecycle methods are annotated,
 * so an implementation registered as an observer is called on create, start, resume, pause, stop
 * and destroy. The view offers only a switch for whether the time configuration controls are
 * enabled.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

class SubsystemTimeConfigContract {

    interface SubsystemTimeConfigPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    interface SubsystemTimeConfigView : BaseAxiomContract.BaseAxiomContractView {
        fun setTimeConfigEnabled(enable: Boolean)
    }
}
