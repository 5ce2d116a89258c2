/*
 * Assembles the call screen's components and swaps each call component's placeholder views for
 * real image buttons. When a CallComponent attaches, each primary or secondary button that is a
 * CallOperationButton and not yet replaced gets a new ImageButton. That button takes the
 * placeholder's slot and layout params in its parent, and the isReplaced flag then blocks a second
 * swap. Configuration changes go to ConfigurationAwareComponents, and every call component's
 * buttons are refreshed.
 */
package com.hikvision.hikconnect.liveplay.call

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.call.page.CallLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.ComponentManager
import unnamed.ButtonClickListener
import unnamed.CallAnswerComponent
import unnamed.CallComponent
import unnamed.CallFullscreenComponent
import unnamed.CallHangupComponent
import unnamed.CallMuteComponent
import unnamed.CallOperationButton
import unnamed.CallStatusComponent
import unnamed.ConfigurationAwareComponent
import unnamed.LivePlayIds
import unnamed.PlayComponent

/**
 * The fragment is both the host for every component and the source of the context and root view
 * used when buttons are swapped in.
 */
class CallComponentManager(val callLivePlayFragment: CallLivePlayFragment) :
        ComponentManager(callLivePlayFragment, null) {
    init {
        // Five components are registered at construction, in this order: status, answer, hangup,
        // mute, fullscreen.
        addComponents(
                CallStatusComponent(callLivePlayFragment),
                CallAnswerComponent(callLivePlayFragment),
                CallHangupComponent(callLivePlayFragment),
                CallMuteComponent(callLivePlayFragment),
                CallFullscreenComponent(callLivePlayFragment)
        )
    }

    override fun onComponentAttached(component: PlayComponent) {
        super.onComponentAttached(component)
        // With no context nothing is swapped, because createButton needs it. The return inside
        // this inline let leaves onComponentAttached entirely for components that are not
        // CallComponents.
        callLivePlayFragment.context?.let {
            if (component !is CallComponent) {
                return
            }
            val primaryButton = component.primaryButton
            // Checking isReplaced means a button is swapped only once, even if its component
            // attaches again.
            if (primaryButton is CallOperationButton && !primaryButton.isReplaced) {
                replaceViewWithButton(component, primaryButton)
            }
            val secondaryButton = component.secondaryButton
            if (secondaryButton is CallOperationButton && !secondaryButton.isReplaced) {
                replaceViewWithButton(component, secondaryButton)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        for (c in components) {
            if (c is ConfigurationAwareComponent) {
                c.onConfigurationChanged(newConfig)
            }
            // Each non-null primary and secondary button is refreshed after the configuration
            // change has been forwarded.
            if (c is CallComponent) {
                c.primaryButton?.let {
                    (it as CallOperationButton).refresh()
                }
                c.secondaryButton?.let {
                    (it as CallOperationButton).refresh()
                }
            }
        }
    }

    /**
     * The fragment's context is force-unwrapped, so this must run while the fragment is attached.
     * If the placeholder id is not found, no view is inserted, but the button is still marked
     * replaced and refreshed.
     */
    fun replaceViewWithButton(
            component: CallComponent,
            button: CallOperationButton
    ) {
        button.prepare()
        val buttonView = button.createButton(callLivePlayFragment.context!!, 0) as ImageButton
        buttonView.setOnClickListener(ButtonClickListener(this, button, 0, buttonView, component))
        // The new view is tagged under tag_key_path with the owning component's simple class name.
        buttonView.setTag(LivePlayIds.tag_key_path, component::class.simpleName)
        val viewId = button.getViewId(0)
        // Put the new button where the placeholder view was, taking over its layout params
        val placeholder = callLivePlayFragment.view?.findViewById<View>(viewId)
        if (placeholder != null) {
            buttonView.layoutParams = placeholder.layoutParams
            val group = placeholder.parent as ViewGroup
            // The index is read before removal so the new button lands in the same slot; for
            // example, a placeholder at index 2 means the button is added back at index 2.
            val index = group.indexOfChild(placeholder)
            // Only the answer button's view is also stored on the fragment as answerButton.
            if (viewId == LivePlayIds.answer_btn) {
                callLivePlayFragment.answerButton = buttonView
            }
            group.removeView(placeholder)
            group.addView(buttonView, index)
        }
        button.isReplaced = true
        button.refresh()
    }
}
