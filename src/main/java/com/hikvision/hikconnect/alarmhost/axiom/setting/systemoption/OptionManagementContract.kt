/*
 * Contract for system option management. The presenter is tied to lifecycle events. The view
 * receives the management capability together with the current management info, the device time, a
 * management state code and option selections. It also receives activity results, carried as an
 * Intent with their request code.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.systemoption

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo

class OptionManagementContract {

    interface OptionManagementPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }


    interface OptionManagementView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * Capability and current info are passed in one call, so the view gets the supported range
         * and the current values at the same time.
         */
        fun showManageCapability(
            manageCapability: SystemManageCapResp.ManageCap,
            manageInfo: SystemManageInfo.Manage
        )

        fun showDeviceTime(deviceTime: DeviceTimeInfo)
        fun showManageState(manageState: Int)
        /**
         * optionIndex is nullable here but a plain Int in showOptionIndex, so this call can report
         * an option without a position.
         */
        fun showOption(option: Int, optionIndex: Int?)
        /**
         * Hands an Intent and its request code to the view so result data can be applied. Both
         * parameters are non-null.
         */
        fun showIntentResult(data: Intent, requestCode: Int)
        fun showOptionIndex(optionIndex: Int)
    }
}
