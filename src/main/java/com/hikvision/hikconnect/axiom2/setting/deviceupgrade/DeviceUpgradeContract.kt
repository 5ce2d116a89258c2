/*
 * Declares the two sides of the device upgrade screen. Presenter maps each androidx Lifecycle
 * event from ON_CREATE to ON_STOP to a matching callback, so a presenter registered as a lifecycle
 * observer is called on each event. View2 is implemented by DeviceUpgradeActivity and covers
 * loading, list, error and upgrade-progress display.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp

import unnamed.BaseView
import unnamed.LifecyclePresenter

class DeviceUpgradeContract {
    interface Presenter : LifecyclePresenter {
        /**
         * The annotation, not the method name, is what ties each override to its Lifecycle event.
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

    interface View2 : BaseView {

        fun showLoading()

        fun showNoDeviceToUpgrade()

        /**
         * @param successList 成功信息列表
         */
        fun showUpgradeList(successList: MutableList<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>)

        fun showError()

        /**
         * The activity ends the pull-to-refresh animation here; it is separate from
         * showUpgradeList and showError.
         */
        fun hideRefreshing()

        /**
         * 更新升级过程状态
         * @status 当前状态
         * @progress 当前状态为正在升级时对应的升级进度
         */
        fun updateUpgradeStatus(status: String?, progress: Int?)
    }
}
