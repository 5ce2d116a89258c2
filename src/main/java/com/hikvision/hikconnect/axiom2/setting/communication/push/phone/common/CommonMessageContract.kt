/*
 * Pairs the message screen's presenter and view. Presenter ties each callback to its Lifecycle
 * event through OnLifecycleEvent so an observed lifecycle can drive it, and View2 is what the
 * presenter calls on load success, load failure and a finished save.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import unnamed.PresenterLifecycle
import unnamed.ViewBase

class CommonMessageContract {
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

  interface View2: ViewBase {
    // Import message to edit text
    fun showMessageContent(capResp: CustomMessageCapResp?, messageResp: CustomMessageResp?)

    /**
     * Called when the capability or the message request fails; the screen then offers a retry.
     */
    fun showError()

    /** The panel stored the message. */
    fun onMessageSaved()
  }
}
