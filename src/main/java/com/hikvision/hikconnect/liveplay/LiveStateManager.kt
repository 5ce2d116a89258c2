package com.hikvision.hikconnect.liveplay

import android.content.Context
import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowMode

/**
 * A component of a live page (capture, record, PTZ, zoom ...). It gives each play window its
 * controller and overlay, follows the selected window and tells its listeners when the selected
 * window's controller changes.
 */
open class LiveStateManager(val livePage: LivePlayFragment) {

    /** Told when the selected window's controller changes. */
    interface Listener<T> {
        fun onControllerChanged(oldController: T?, newController: T?)
    }

    /** Told when the selected window's state changes. */
    interface StateListener {
        fun onPlayInfoChanged(oldState: LivePlayState?, newState: LivePlayState?)
    }

    /** Listener, StateListener and PlayerInfoController.Listener objects. */
    val listeners = ArrayList<Any>()

    /** The controllers of the windows, one per window. */
    val controllers = HashMap<LivePlayView, LiveController>()

    var currentState: LivePlayState? = null
        private set

    /** The selected window's controller. */
    var currentComponent: LiveController? = null
        private set

    val context: Context?
        get() = livePage.context

    val playerInfo: LivePlayState?
        get() = currentState

    fun addListener(listener: Any) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Any) {
        listeners.remove(listener)
    }

    /** The controller this component uses in [view]; null if it needs none. */
    open fun createController(view: LivePlayView): LiveController? = null

    /** The overlay this component puts over [view]; null if it has none. */
    open fun createPlayView(view: LivePlayView): ComponentPlayView? = null

    /** Gives a new window its controller and overlay. */
    fun bindView(view: LivePlayView) {
        if (controllers.containsKey(view)) return
        val controller = createController(view)
        if (controller != null) {
            controllers[view] = controller
        }
        createPlayView(view)?.let {
            it.boundController = controller
            view.addComponentView(it)
        }
        if (view == currentState?.livePlayView) {
            changeController(controller)
        }
    }

    /** The selected window changed. */
    @Suppress("UNCHECKED_CAST")
    open fun onStateChanged(oldState: LivePlayState?, newState: LivePlayState?) {
        currentState = newState
        changeController(newState?.livePlayView?.let { controllers[it] })
        ArrayList(listeners).forEach {
            when (it) {
                is StateListener -> it.onPlayInfoChanged(oldState, newState)
                is PlayerInfoController.Listener -> it.onPlayerInfoChanged(newState, oldState)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun changeController(controller: LiveController?) {
        val old = currentComponent
        if (old === controller) return
        currentComponent = controller
        ArrayList(listeners).forEach {
            if (it is Listener<*>) (it as Listener<LiveController>).onControllerChanged(old, controller)
        }
    }

    open fun onAttach() {
    }

    open fun onWindowModeChanged(windowMode: WindowMode) {
    }

    open fun onConfigurationChanged(newConfig: Configuration) {
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onRefresh() {
    }

    open fun onDestroy() {
    }
}
