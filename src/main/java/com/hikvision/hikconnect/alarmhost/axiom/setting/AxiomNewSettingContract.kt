/*
 * Declares the presenter and view pair for a settings screen. The presenter redeclares the six
 * base lifecycle callbacks so each one is tied to the matching androidx Lifecycle event. The view
 * receives calls to show loading and error states, device and site data, and switch states, and to
 * close the page.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo

class AxiomNewSettingContract {
    interface AxiomNewSettingPresenter: BaseAxiomContract.BaseAxiomContractPresenter {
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
    interface AxiomNewSettingView: BaseAxiomContract.BaseAxiomContractView {
        fun showEmptyState()
        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun showNetworkError()
        /**
         * siteInfo is nullable, so an implementation must still render the device when no site is
         * attached.
         */
        fun showDeviceAndSite(deviceInfo: DeviceInfoExt, siteInfo: DeviceSiteInfo?)
        fun showDeviceInfo(info: DeviceInfoExt)
        fun refreshSettings()
        fun showSaveFailure()
        fun showErrorCode(errorCode: Int)
        fun showTimeout()
        fun finishPage()
        /**
         * Both switches are set in one call, so an implementation applies the two states together
         * rather than one at a time.
         */
        fun setSwitchStates(volumeState: Boolean, alarmState: Boolean)
    }
}
