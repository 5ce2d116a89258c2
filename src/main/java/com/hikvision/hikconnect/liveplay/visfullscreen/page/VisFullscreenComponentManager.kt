/*
 * Builds the component set for the fullscreen play fragment: constructing the manager hands eight
 * play components, each bound to the same fragment, to the base ComponentManager, with null as its
 * second argument. VisFullscreenPlayFragment creates it in onViewCreated before calling
 * initPlayLayout.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.page

import com.hikvision.hikconnect.playui.base.page.ComponentManager
import unnamed.PlayControlComponent
import unnamed.PlayEventComponent
import unnamed.PlayGestureComponent
import unnamed.PlayLayoutComponent
import unnamed.PlayLiveComponent
import unnamed.PlayPreviewComponent
import unnamed.PlayStatusComponent
import unnamed.PlayToolbarComponent

class VisFullscreenComponentManager(val fragment: VisFullscreenPlayFragment) :
    ComponentManager(fragment, null) {
    init {
        // Every component gets the same fragment instance; this list order is the order handed to
        // addComponents.
        addComponents(
            PlayControlComponent(fragment),
            PlayLayoutComponent(fragment),
            PlayToolbarComponent(fragment),
            PlayPreviewComponent(fragment),
            PlayStatusComponent(fragment),
            PlayEventComponent(fragment),
            PlayLiveComponent(fragment),
            PlayGestureComponent(fragment)
        )
    }
}
