/*
 * Declares the presenter and view contracts for a collection-line channel list page. Each
 * presenter callback is bound to the matching androidx Lifecycle event, so a lifecycle observing
 * the presenter drives it. The view adds nothing to the base view contract.
 */
package com.hikvision.hikconnect.cameralist.collection.line.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

class CollectionLineChannelListContract {
    /**
     * Registering an implementation as a lifecycle observer is what makes these annotations fire.
     */
    interface Presenter : BaseChannelListContract.Presenter {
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

    interface View : BaseChannelListContract.View {

    }
}
