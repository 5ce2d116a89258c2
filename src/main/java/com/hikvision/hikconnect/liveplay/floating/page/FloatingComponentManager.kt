/*
 * Assembles the floating window's components by registering a floating control component and a
 * floating status component with the base manager, both bound to the same live play fragment.
 */
package com.hikvision.hikconnect.liveplay.floating.page

import com.hikvision.hikconnect.liveplay.base.page.ComponentManager
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.FloatingStatusComponent
import unnamed.FloatingControlComponent

class FloatingComponentManager(livePlayFragment: LivePlayFragment) : ComponentManager(livePlayFragment) {

    init {
        addComponents(
            FloatingControlComponent(livePlayFragment),
            FloatingStatusComponent(livePlayFragment)
        )
    }

}
