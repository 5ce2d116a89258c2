/*
 * Registers the ring page's twenty components with the base manager and wires up the image buttons
 * of components that are OperationComponent. When addComponent runs while the fragment has a
 * context, each primary or secondary RingOperationButton not yet installed is wired up. Its
 * buttons are created, given click listeners, and swapped into the fragment layout in place of
 * placeholder views. Configuration changes go to components that listen for them, and then every
 * operation button is refreshed. The installed flag keeps a button from being attached twice.
 */
package com.hikvision.hikconnect.liveplay.ring.page

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.hikvision.hikconnect.liveplay.LivePlayStatusComponent
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.base.page.ComponentManager

import unnamed.ConfigurationChangeListener
import unnamed.LivePlayIds
import unnamed.OperationComponent
import unnamed.RingAlarmComponent
import unnamed.RingAnswerComponent
import unnamed.RingCaptureComponent
import unnamed.RingDeviceInfoComponent
import unnamed.RingFullScreenComponent
import unnamed.RingGuideComponent
import unnamed.RingHangUpComponent
import unnamed.RingLightComponent
import unnamed.RingLoadingComponent
import unnamed.RingMessageComponent
import unnamed.RingNetworkComponent
import unnamed.RingOperationButton
import unnamed.RingOperationClickListener
import unnamed.RingQualityComponent
import unnamed.RingRecordComponent
import unnamed.RingSoundComponent
import unnamed.RingStatusComponent
import unnamed.RingTalkComponent
import unnamed.RingTimerComponent
import unnamed.RingUnlockComponent
import unnamed.RingZoomComponent

class RingComponentManager(ringLivePlayFragment: RingLivePlayFragment) : ComponentManager(ringLivePlayFragment) {
    /**
     * Kept with the concrete fragment type so that attachOperationButtons can reach the fragment
     * view and answerButton.
     */
    val fragment: RingLivePlayFragment = ringLivePlayFragment

    /**
     * Runs in the constructor, so the fragment may not have a context yet; in that case
     * addComponent registers the component but skips the button wiring.
     */
    init {
        addComponents(
                RingStatusComponent(fragment),
                RingTalkComponent(fragment),
                RingSoundComponent(fragment),
                RingCaptureComponent(fragment),
                RingRecordComponent(fragment),
                RingZoomComponent(fragment),
                LivePlayStatusComponent(fragment),
                RingQualityComponent(fragment),
                RingFullScreenComponent(fragment),
                RingUnlockComponent(fragment),
                RingAnswerComponent(fragment),
                RingHangUpComponent(fragment),
                RingTimerComponent(fragment),
                RingMessageComponent(fragment),
                RingLightComponent(fragment),
                RingAlarmComponent(fragment),
                RingDeviceInfoComponent(fragment),
                RingNetworkComponent(fragment),
                RingGuideComponent(fragment),
                RingLoadingComponent(fragment)
        )
    }

    /**
     * Base handling runs first; then, for each component, the listener is notified before its
     * buttons are refreshed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        for (previewComponent: LiveStateManager in components) {
            if (previewComponent is ConfigurationChangeListener) {
                previewComponent.onConfigurationChanged(newConfig)
            }
            if (previewComponent is OperationComponent) {
                val videoCallComponent = previewComponent as OperationComponent
                // Any non-null button must be a RingOperationButton here, since this cast has no
                // type check; refresh runs whether or not the button was installed.
                if (videoCallComponent.primaryButton() != null) {
                    (videoCallComponent.primaryButton() as RingOperationButton).refresh()
                }
                if (videoCallComponent.secondaryButton() != null) {
                    (videoCallComponent.secondaryButton() as RingOperationButton).refresh()
                }
            }
        }
    }

    override fun addComponent(component: LiveStateManager) {
        super.addComponent(component)
        // Without a context no button can be created, so such a component is registered with no
        // buttons, and nothing in this method wires them later.
        if(fragment.context == null || component !is OperationComponent) return
        val operationComponent = component
        // A non-Ring button is skipped quietly, and an already installed one is not attached
        // again.
        if (operationComponent.primaryButton() != null && operationComponent.primaryButton() is RingOperationButton && !((operationComponent.primaryButton() as RingOperationButton).installed)) {
            attachOperationButtons(operationComponent, operationComponent.primaryButton() as RingOperationButton)
        }
        if (operationComponent.secondaryButton() != null && operationComponent.secondaryButton() is RingOperationButton && !((operationComponent.secondaryButton() as RingOperationButton).installed)) {
            attachOperationButtons(operationComponent, operationComponent.secondaryButton() as RingOperationButton)
        }
    }

    /**
     * Builds one ImageButton per index from 0 to count - 1 and replaces the matching placeholder.
     * For example, a count of 2 creates buttons 0 and 1 and looks up getPlaceholderId(0) and
     * getPlaceholderId(1).
     */
    fun attachOperationButtons(operationComponent: OperationComponent, operationButton: RingOperationButton) {
        var count = operationButton.getButtonCount()
        // The check guards the do-while, which would otherwise run once even for a count of zero;
        // with zero buttons only the installed flag and the refresh below happen.
        if (count > 0) {
            var i = 0
            do {
                val view = operationButton.createButton(fragment.context!!, i) as ImageButton
                view.setOnClickListener(RingOperationClickListener(this, operationButton, i, view, operationComponent))
                // Tags the button with the owning component's simple class name under
                // tag_key_path.
                view.setTag(LivePlayIds.tag_key_path, operationComponent::class.simpleName)
                val backId = operationButton.getPlaceholderId(i)
                // Swap the placeholder view in the fragment layout for the created button
                val originalView =
                    if (fragment.view == null) null else fragment.view!!.findViewById<View>(backId)
                // If the fragment has no view or no view with that id, the created button is never
                // shown and the loop moves on to the next index.
                if (originalView != null) {
                    // Reusing the placeholder's layout params and child index keeps the button at
                    // the same size and place in its parent.
                    view.layoutParams = originalView.layoutParams
                    val vg = originalView.parent as ViewGroup
                    val index = vg.indexOfChild(originalView)
                    // Only the answer button is stored back on the fragment.
                    if (backId == LivePlayIds.answer_btn) {
                        fragment.answerButton = view
                    }
                    // The placeholder is removed before addView, so the saved index refers to the
                    // slot it occupied.
                    vg.removeView(originalView)
                    vg.addView(view, index)
                }
                i++
            } while (i < count)
        }
        // Marked installed even when some or all placeholders were missing, so later addComponent
        // calls do not retry this button.
        operationButton.installed = true
        operationButton.refresh()
    }
}
