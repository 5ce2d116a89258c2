package com.hikvision.hikconnect.liveplay.base.page

import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView

/**
 * The components of a live page: binds each window to them and passes the page's events (selected
 * window, window mode, configuration, start, refresh) on to them.
 */
open class ComponentManager @JvmOverloads constructor(
    private val ownerFragment: LivePlayFragment,
    @Suppress("UNUSED_PARAMETER") extra: Any? = null
) {
    val components = ArrayList<LiveStateManager>()

    /** The selected window's state. */
    var currentState: LivePlayState? = null
        private set

    val playState: LivePlayState?
        get() = currentState

    /** Skips the component refresh of the next start. */
    var suppressStartRefresh = false

    fun addComponents(vararg newComponents: LiveStateManager) {
        newComponents.forEach { addComponent(it) }
    }

    open fun addComponent(component: LiveStateManager) {
        components.add(component)
        component.onAttach()
        ownerFragment.livePlayViews().forEach { component.bindView(it) }
        component.onStateChanged(null, currentState)
        onComponentAttached(component)
    }

    open fun onComponentAttached(component: LiveStateManager) {
    }

    /** A new window: each component gives it its controller and overlay. */
    fun bindView(view: LivePlayView) {
        components.forEach { it.bindView(view) }
    }

    open fun changeLivePlayState(livePlayState: LivePlayState?) {
        val old = currentState
        currentState = livePlayState
        components.forEach { it.onStateChanged(old, livePlayState) }
    }

    open fun setState(state: LivePlayState?) = changeLivePlayState(state)

    open fun currentLivePlayState(): LivePlayState? = currentState

    open fun currentPlayState(): LivePlayState? = currentState

    open fun onWindowModeChanged(windowMode: WindowMode) {
        components.forEach { it.onWindowModeChanged(windowMode) }
    }

    open fun onConfigurationChanged(configuration: Configuration) {
        components.forEach { it.onConfigurationChanged(configuration) }
    }

    open fun onRefresh() {
        components.forEach { it.onRefresh() }
    }

    open fun notifyComponents() = onRefresh()

    open fun onStart() {
        components.forEach { it.onStart() }
    }

    open fun onStop() {
        components.forEach { it.onStop() }
    }

    open fun onDestroy() {
        components.forEach { it.onDestroy() }
    }
}
