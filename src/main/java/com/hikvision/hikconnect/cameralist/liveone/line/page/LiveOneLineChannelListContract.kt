/*
 * Declares the live-one line channel list contract. Presenter re-declares the base lifecycle
 * callbacks with @OnLifecycleEvent so that, once registered as an observer, each runs on its
 * matching Lifecycle event. View2 adds nothing beyond the base view.
 */
package com.hikvision.hikconnect.cameralist.liveone.line.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

class LiveOneLineChannelListContract {

    interface Presenter : BaseChannelListContract.Presenter {

        /**
         * Each annotation ties exactly one Lifecycle event to the callback of the same name.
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
