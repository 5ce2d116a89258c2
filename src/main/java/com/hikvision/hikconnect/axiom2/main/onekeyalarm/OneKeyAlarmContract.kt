/*
 * Declares the one-key alarm view and presenter contracts; the presenter's lifecycle methods are
 * annotated so that a lifecycle observer gets them on the matching Lifecycle events.
 */
package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import unnamed.BaseView
import unnamed.PresenterLifecycle

class OneKeyAlarmContract {

    /**
     * Adds nothing to BaseView; OneKeyAlarmActivity implements it.
     */
    interface View2 : BaseView {
    }

    interface Presenter : PresenterLifecycle {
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
