/*
 * Describes the device settings screen as a presenter and view pair. The presenter's lifecycle
 * overrides are driven by androidx Lifecycle events. The view exposes one display method for each
 * setting group: time, volume, alarm delay, communication status, buzzer, firmware version,
 * language, auto sync, owner and detail. It also has methods for reboot, reset, save and error
 * feedback, and for closing the page.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/**
 * 设备设置
 */
class DeviceSettingContract {

    /**
     * P: 控制器接口
     */
    interface DeviceSettingPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
        /**
         * Redeclared with the annotation so the base onCreate runs on ON_CREATE once this
         * presenter observes a Lifecycle.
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

        /**
         * ON_STOP follows ON_PAUSE in the Android lifecycle, so work paused in onPause is already
         * stopped before this call.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }

    /**
     * V: 视图接口
     */
    interface DeviceSettingView : BaseAxiomContract.BaseAxiomContractView {
        fun showDeviceTime(deviceTime: DeviceTimeInfo)
        fun showVolume(volume: Int)
        fun showAlarmDelay(alarmDelayTime: Int)
        /**
         * The parameter is named ethernetType but carries the full CommuniStatusResp, so the view
         * receives the complete status object.
         */
        fun showCommunicationStatus(ethernetType: CommuniStatusResp)
        fun setBuzzerEnabled(isEnable: Boolean)
        fun showDeviceVersion(versionInfo: String)
        fun showLanguage(language: Int)
        fun setAutoSync(autoSync: Boolean)
        fun showDeviceReboot()
        /**
         * deviceInfo is nullable here and in showDeviceDetail, so both must cope with no device
         * being loaded.
         */
        fun showDeviceOwner(deviceInfo: DeviceInfoExt?)
        fun showSaveSuccess()
        fun refreshDeviceInfo()
        fun showDeviceDetail(deviceInfo: DeviceInfoExt?)
        fun hideLoading()
        fun showErrorCode(errorCode: Int)
        fun showResetDialog()
        fun showRebootSuccess()
        /**
         * type is nullable, which lets a caller pass null for the setting identified by viewId.
         */
        fun setSettingValue(viewId: Int, type: Int?)
        fun showNetworkError()
        fun finishPage()
    }
}
