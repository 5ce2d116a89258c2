/*
 * Declares the contract between the binding page and its presenter. Presenter ties each lifecycle
 * callback to the matching androidx Lifecycle event through @OnLifecycleEvent, so a lifecycle
 * owner observing it calls them in lifecycle order. View2 adds the two callbacks the bind flow
 * reports through, on top of BaseView.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BaseView
import unnamed.LifecyclePresenter

/**
 * 绑定账号页面协议文件.
 */
class BindAccountContract {

    /**
     * 绑定账号页面 presenter.
     */
    interface Presenter : LifecyclePresenter {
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

    /**
     * 绑定账号页面 view.
     */
    interface View2 : BaseView {
        /**
         * BindAccountActivity answers this by returning status 1 with the auth code it stored
         * before starting the bind.
         */
        fun onAuthRetry()

        /**
         * 绑定失败回调.
         *
         * @param errorCode 错误码.
         */
        fun onBindFailed(errorCode: String)
    }
}
