/*
 * Declares the view callbacks the authorization screen implements, plus a lifecycle presenter
 * interface. Its overrides carry AndroidX OnLifecycleEvent annotations, so a presenter registered
 * as a lifecycle observer has each method invoked on the matching event.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartauth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import unnamed.BaseView
import unnamed.LifecyclePresenter

class AuthLoginContract {
    interface AuthLoginView : BaseView {
        fun onAuthSuccess(authCode: String?)

        fun onAutoLoginSuccess()

        /**
         * errorCode is a string; the presenter passes "-1" when the user has no session id.
         */
        fun onAuthFailed(errorCode: String)

        fun onAutoLoginFailed()
    }

    interface AuthLoginLifecyclePresenter : LifecyclePresenter {
        /**
         * presenter生命结束的时候
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        /**
         * presenter创建的时候
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        /**
         * presenter开始的时候
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        /**
         * presenter恢复的时候
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        /**
         * presenter停止的时候
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
        /**
         * presenter暂停的时候
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()
    }
}
