/*
 * Declares only a presenter interface, with its lifecycle callbacks bound to androidx Lifecycle
 * events. The whole class is marked deprecated, so any reference to it draws a compiler warning.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/**
 * The message is empty, so the warning gives no replacement to move to.
 */
@Deprecated("")
class AxiomSettingContract {

    /**
     * P: 控制器接口
     */
    interface AxiomSettingPresenter: BaseAxiomContract.BaseAxiomContractPresenter {
        /**
         * When the presenter is registered as a lifecycle observer, ON_CREATE arrives before
         * ON_START and ON_RESUME.
         */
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
