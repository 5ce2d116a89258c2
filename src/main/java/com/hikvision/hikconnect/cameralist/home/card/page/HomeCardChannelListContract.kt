/*
 * Declares the presenter and view contracts for the home card channel list page. Each presenter
 * callback is bound to the matching androidx Lifecycle event, so an observing lifecycle calls them
 * in the order create, start, resume, pause, stop, destroy. The view contract adds nothing to the
 * base view.
 */
package com.hikvision.hikconnect.cameralist.home.card.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

class HomeCardChannelListContract {
    interface HomeCardChannelListPresenter : BaseChannelListContract.Presenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }

    /**
     * Kept empty, so implementers satisfy only the base view contract.
     */
    interface HomeCardChannelListView : BaseChannelListContract.View {

    }
}
