/*
 * Defines how the arming screen and its presenter talk to each other. The presenter's lifecycle
 * methods are annotated so that a Lifecycle can drive them as an observer. The presenter then
 * reports progress to the view through message, status, in-progress and failure callbacks.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class ArmProcessContract {

    interface ArmProcessPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }

    interface ArmProcessView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * The message may be null, so the view must cope with no text.
         */
        fun showArmMessage(msg: String?)

        fun showArmStatus(armStatus: Int)

        fun showArming()

        fun showArmFailure()
    }
}
