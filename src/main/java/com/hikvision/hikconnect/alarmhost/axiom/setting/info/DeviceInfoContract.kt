/*
 * Defines the view and presenter contract for a device information screen. The view shows the
 * device name, info and detail, online state, communication status, error codes and loading state,
 * while the presenter exposes only lifecycle callbacks.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.info

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

class DeviceInfoContract {
    interface DeviceInfoView: BaseAxiomContract.BaseAxiomContractView{
        fun showErrorCode(errorCode: Int)
        fun showDeviceName(deviceName: String)
        fun showDeviceInfo(deviceInfoEx: DeviceInfoExt)
        /**
         * Unlike showDeviceInfo, this accepts a null DeviceInfoExt.
         */
        fun showDeviceDetail(deviceInfoEx: DeviceInfoExt?)
        fun showLoading()
        fun hideLoading()
        fun showDeviceOnline(isOnline: Boolean)
        fun showCommuniStatus(communiStatusResp: CommuniStatusResp)
    }

    interface DeviceInfoPresenter: BaseAxiomContract.BaseAxiomContractPresenter{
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
