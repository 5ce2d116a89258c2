/*
 * Declares the contract between the installer info page and its presenter. Presenter binds each
 * lifecycle callback to the matching androidx Lifecycle event via @OnLifecycleEvent, so an
 * observing lifecycle owner drives it. View2 adds the two outcomes the unbind request reports:
 * closing the page or showing an error.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BaseView
import unnamed.LifecyclePresenter

/**
 * 安装商信息界面协议.
 */
class InstallerAccountInfoContract {
    /**
     * 安装商信息界面 presenter.
     */
    interface Presenter: LifecyclePresenter {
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
     * 安装商界面 view.
     */
    interface View2: BaseView {
        /**
         * 解除绑定/暂不绑定.
         */
        fun onDismiss()

        /**
         * 错误信息.
         */
        fun onErrorMessage(errorCode: String)
    }
}
