/*
 * Declares the view and presenter contracts for the search multi-channel page on top of the base
 * channel-list contract; the view adds a setter for the visibility of the select-all checkbox. The
 * presenter re-declares each lifecycle callback with @OnLifecycleEvent so that a lifecycle owner
 * it observes calls the matching method on create, start, resume, pause, stop and destroy.
 */
package com.hikvision.hikconnect.cameralist.search.line.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

class SearchLineChannelListContract {

    /**
     * description: 搜索多通道管理页View
     **/
    interface SearchLineView : BaseChannelListContract.View {
        /**
         * 设置全选框的可见性
         * @param isVisible
         */
        fun setSelectAllVisible(isVisible: Boolean)
    }

    /**
     * description: 搜索多通道管理页Presenter
     **/
    interface SearchLinePresenter : BaseChannelListContract.Presenter {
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
