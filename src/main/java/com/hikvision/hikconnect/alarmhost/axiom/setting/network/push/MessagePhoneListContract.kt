/*
 * Contract for a list of phones used for message sending. The presenter is bound to lifecycle
 * events, and the view either renders the advanced list response or shows an empty state.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.network.push

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp

class MessagePhoneListContract {
    interface MessagePhoneListPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    interface MessagePhoneListView : BaseAxiomContract.BaseAxiomContractView {
        fun showPhoneList(phoneAdvancedList: MessageSendPhoneAdvancedListResp)
        /**
         * Gives implementations a distinct empty state. showPhoneList takes a non-null response,
         * so it offers no null case that could signal emptiness.
         */
        fun showEmptyView()
    }
}
