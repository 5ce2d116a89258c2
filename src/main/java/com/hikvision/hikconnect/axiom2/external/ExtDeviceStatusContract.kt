/*
 * Declares the presenter and view pair for external device status. The presenter re-declares the
 * base lifecycle callbacks with @OnLifecycleEvent. When it is added as an observer to an androidx
 * Lifecycle, each callback runs on its matching event. The view receives status items, messages,
 * errors and the load-failure state.
 */
package com.hikvision.hikconnect.axiom2.external

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.StatusItem

class ExtDeviceStatusContract {
    interface Presenter : BasePresenter {

        /**
         * 销毁
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        /**
         * 创建
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        /**
         * onStart
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        /**
         * onStop
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        /**
         * onResume
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        /**
         * onPause
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()
    }

    interface View2: BaseView {

        fun showMessage(msg: String?)
        /**
         * Both arguments are nullable, so implementations must handle a missing code or message.
         */
        fun showError(errorCode: Int?, msg: String?)

        fun showZoneList(data: List<StatusItem>)

        /**
         * 请求失败
         */
        fun showLoadFailure(show: Boolean)

    }
}
