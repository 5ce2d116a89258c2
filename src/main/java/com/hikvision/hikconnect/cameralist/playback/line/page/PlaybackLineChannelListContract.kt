/*
 * Declares the view and presenter contracts for the playback multi-channel page, both built on the
 * base channel-list contract. The presenter re-declares each lifecycle callback with
 * @OnLifecycleEvent so that, once it is registered as a lifecycle observer, the owner's create,
 * start, resume, pause, stop and destroy events call the matching method.
 */
package com.hikvision.hikconnect.cameralist.playback.line.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

class PlaybackLineChannelListContract {

    /**
     * description: 回放多通道管理页View
     **/
    interface PlaybackLineView : BaseChannelListContract.View

    /**
     * description: 回放多通道管理页Presenter
     **/
    interface PlaybackLinePresenter : BaseChannelListContract.Presenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }
}
