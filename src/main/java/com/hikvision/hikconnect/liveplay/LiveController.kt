package com.hikvision.hikconnect.liveplay

import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.core.PlayStatus

import unnamed.ComponentListener

/**
 * A component's controller of one play window. It reads the window's player through the window's
 * [LivePlayController]; the component's pages listen to it while it is the selected window's.
 */
open class LiveController(open val livePlayView: LivePlayView) {
    val componentListeners = ArrayList<ComponentListener>()

    /** The controller that plays the window. */
    open val player: LivePlayController?
        get() = livePlayView.playController

    open fun isPlaying(): Boolean = player?.playStatus == PlayStatus.PLAYING

    open fun getVideoWidth(): Int = player?.getVideoWidth() ?: 0

    open fun getVideoHeight(): Int = player?.getVideoHeight() ?: 0

    fun addComponentListener(listener: ComponentListener) {
        if (!componentListeners.contains(listener)) {
            componentListeners.add(listener)
        }
    }

    fun removeComponentListener(listener: ComponentListener) {
        componentListeners.remove(listener)
    }

    /** Tells the listening pages that the controller's state changed. */
    fun notifyComponentListeners() {
        ArrayList(componentListeners).forEach { it.onComponentChanged(this) }
    }

    /** Called when a page starts following this controller. */
    open fun create() {
    }

    /** Called when the page that followed this controller goes away. */
    open fun destroy() {
    }
}
