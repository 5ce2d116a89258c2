/*
 * Defines how the user verification screen and its presenter talk to each other. The presenter
 * re-declares its lifecycle callbacks with annotations so that it can be registered as a Lifecycle
 * observer. The view needs nothing beyond the base view contract.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * @description 用户验证的契约接口
 */
class UserVerifyContract {

    interface UserVerifyPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    /**
     * Adds no members; the base view contract covers what this screen needs.
     */
    interface UserVerifyView : BaseAxiomContract.BaseAxiomContractView
}
