package com.hikvision.hikconnect.liveplay

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import unnamed.Component

/**
 * A component that shows a page (a [Component] fragment or dialog) on the live page, and closes
 * it again.
 */
open class PlayController(fragment: LivePlayFragment) : LiveStateManager(fragment) {

    /** The page shown now, null when closed. */
    var page: Component? = null
        private set

    val isAttached: Boolean
        get() = page?.isAttachedToPage() == true

    /** Shows [component] in the container [containerId] of the live page, or as a dialog. */
    open fun show(component: Component, containerId: Int = 0) {
        close()
        component.attachPlayController(this)
        page = component
        val manager = livePage.childFragmentManager
        if (component is DialogFragment) {
            // The dialog's own show overloads refuse to run; the transaction is what they do.
            manager.beginTransaction().add(component, component::class.java.simpleName).commitNowAllowingStateLoss()
        } else if (component is Fragment) {
            manager.beginTransaction().replace(containerId, component).commitNowAllowingStateLoss()
        }
        component.onShow()
    }

    /** Closes the page shown, if any. */
    open fun close() {
        val component = page ?: return
        page = null
        component.onHide()
        if (component is Fragment && component.isAdded) {
            livePage.childFragmentManager.beginTransaction().remove(component).commitNowAllowingStateLoss()
        }
    }

    /** Keeps the page's orientation while the component's page is open. */
    fun setOrientationLocked(locked: Boolean) {
        livePage.orientationLocked = locked
    }
}
