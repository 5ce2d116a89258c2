/*
 * Contract for system fault detection options. The presenter follows lifecycle events. The view
 * receives the current fault-check settings and the fault-check capability through two separate
 * calls, each as a nested type of its response bean.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.systemoption

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo

class FaultDetectContract {

    interface FaultDetectPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    interface FaultDetectView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * Takes the nested FaultCheck rather than the whole SystemFaultCheckInfo, so unwrapping
         * the response falls to the caller.
         */
        fun showFaultCheck(faultCheck: SystemFaultCheckInfo.FaultCheck)
        fun showFaultCheckCap(faultCheckCap: SystemFaultCheckCapResp.FaultCheckCap)
    }
}
