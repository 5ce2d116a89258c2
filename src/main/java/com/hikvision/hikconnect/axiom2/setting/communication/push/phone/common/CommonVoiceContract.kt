/*
 * Pairs the voice screen's presenter and view. Presenter binds each callback to its Lifecycle
 * event through OnLifecycleEvent, and View2 receives the loaded voice data or a load failure.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import unnamed.PresenterLifecycle
import unnamed.ViewBase

class CommonVoiceContract {
  interface Presenter : PresenterLifecycle {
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

  interface View2 : ViewBase {
    /**
     * Called once both load requests finish; either argument can be null when the panel returns
     * nothing.
     */
    fun showAudioInfo(capResp: CustomAudioCapResp?, audioResp: CustomAudioResp?)
    /**
     * Called when either load request fails; the screen offers a retry.
     */
    fun showError()
  }
}
