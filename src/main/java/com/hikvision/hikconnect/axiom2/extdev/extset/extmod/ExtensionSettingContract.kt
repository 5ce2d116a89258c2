/*
 * Pairs the settings view with its presenter. The view receives the loaded module and capability,
 * and the presenter exposes lifecycle callbacks. Each callback is annotated, so that a lifecycle
 * owner the presenter is registered with invokes it on the matching event.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp

import unnamed.BasePresenterLifecycle
import unnamed.BaseView

/**
 * 扩展模块
 */
class ExtensionSettingContract {

    /**
     * Implemented by the settings activity. It receives possibly null results and must handle the
     * failure case.
     */
    interface View : BaseView {

        /**
         * 展示设备信息
         */
        fun showModuleInfo(moduleResp: ExtensionModuleResp?, moduleCap: ExtensionModuleCapResp.ExtensionModuleCap?)

    }

    /**
     * The annotations only take effect once the presenter is added as a lifecycle observer.
     */
    interface Presenter : BasePresenterLifecycle {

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
