/*
 * Declares the view and presenter interfaces for a relay settings screen. The view receives relay
 * output and module data, trigger channels and names, schedule, relay index and list, linkage list
 * and linkage events, plus loading, name and status updates, while the presenter only binds
 * lifecycle callbacks. Both extend the shared Axiom base contract types.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.LinkageEventType
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.relay.RelayModuleInfo

class RelaySettingContract {

    interface RelaySettingView : BaseAxiomContract.BaseAxiomContractView{
        /**
         * Returns the relay name held by the view, which may be null.
         */
        fun getRelayName(): String?

        fun showRelayInfo(output: OutputInfo?, module: RelayModuleInfo?)

        fun showTriggerChannels(triggerChannels: List<Int>?)

        fun showTriggerNames(triggerNames: List<String>?)

        fun showSchedule(scheduleList: List<Int>?)

        fun showLoading()

        fun hideLoading()

        fun showRelayName(name: String?)

        fun showRelayStatus(status: Int)

        fun showRelayIndex(relayIndex: Int?)

        fun showRelayList(relayList: List<Int>?)

        fun showLinkageList(linkageList: List<Int>?)

        fun showTimePlan()

        fun showLinkageEvents(linkageEvents: List<LinkageEventType>?)
    }

    interface RelaySettingPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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
