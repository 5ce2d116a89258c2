/*
 * Declares the presenter and view pair for a list of ChannelInfo entries. The presenter reacts to
 * lifecycle events, and the view is handed a list to render and told when to end its loading
 * state.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.ipc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.alarmhost.axiom.model.ChannelInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

class ChannelListContract {
    /**
     * Redeclares each base lifecycle method with an OnLifecycleEvent annotation, so an
     * implementation registered as a Lifecycle observer gets the matching call for each event.
     */
    interface ChannelListPresenter : BaseAxiomContract.BaseAxiomContractPresenter {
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

    interface ChannelListView : BaseAxiomContract.BaseAxiomContractView {
        /**
         * The list is nullable, so an implementation needs a branch for null as well as for an
         * empty list.
         */
        fun showChannelList(channelList: MutableList<ChannelInfo>?)
        fun hideLoading()
    }
}
