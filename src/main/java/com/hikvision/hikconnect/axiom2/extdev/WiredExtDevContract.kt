/*
 * Declares the contract between the wired external device screen and its presenter. The view
 * callbacks let the presenter show data, the empty state, selection changes and the end of a
 * refresh. The lifecycle interface marks each presenter hook so a lifecycle observer calls it on
 * the matching Activity event.
 */
package com.hikvision.hikconnect.axiom2.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.BasePresenter
import unnamed.BaseView

class WiredExtDevContract {
    interface WiredExtDevView : BaseView {
        fun showDeviceList(list: List<DeviceInfo>)
        fun showEmptyView()
        fun updateSelectedIds(zoneIds: ArrayList<Int>?, outputIds: ArrayList<Int>?)
        fun finishRefresh()
    }

    /**
     * Each override maps one lifecycle event to one presenter method of the same name.
     */
    interface WiredExtDevLifecycle : BasePresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }
}
