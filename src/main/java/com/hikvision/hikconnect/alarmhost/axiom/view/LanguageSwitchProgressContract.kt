/*
 * Defines how the language-switch progress screen and its presenter talk to each other. The
 * presenter receives lifecycle events through annotated methods and pushes progress to the view as
 * a current and maximum pair. Both values may be null, so the view must render a state with
 * unknown progress.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

class LanguageSwitchProgressContract {

    interface LanguageSwitchProgressView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * Either argument can be null, so the view cannot assume a ratio can always be computed.
         */
        fun updateProgress(curProgress: Int?, maxProgress: Int?)
    }

    interface LanguageSwitchProgressPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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
}
