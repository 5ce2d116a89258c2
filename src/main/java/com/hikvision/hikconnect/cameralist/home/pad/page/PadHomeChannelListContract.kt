/*
 * Declares the presenter and view contract for the pad home channel list, marked deprecated so
 * that any use raises a compiler warning. Presenter binds each base lifecycle callback to its
 * Lifecycle event through @OnLifecycleEvent. View2 adds nothing beyond the base view.
 */
package com.hikvision.hikconnect.cameralist.home.pad.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

@Deprecated("PadHomeChannelListFragment已废弃")
class PadHomeChannelListContract {
    interface Presenter : BaseChannelListContract.Presenter {
        /**
         * These annotations only take effect if the presenter is registered as an observer on a
         * lifecycle.
         */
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

    interface View2 : BaseChannelListContract.View {

    }
}
