package com.hikvision.hikconnect.playback.timebar.page

import com.hikvision.hikconnect.playui.base.page.ComponentManager
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import unnamed.b74
import unnamed.h74
import unnamed.j74
import unnamed.l74
import unnamed.n44
import unnamed.u44
import unnamed.v44
import unnamed.v64
import unnamed.x64
import unnamed.z64

/**
 * Adds nothing to ComponentManager except this fixed set of components.
 */
class TimeBarPlaybackComponentManager(
    playFragment: TimeBarPlaybackFragment,
    componentLayout: ReferenceLayout
) : ComponentManager(playFragment, componentLayout) {

    /**
     * Runs once per manager, so each instance builds ten new components, all given the same
     * playFragment that was also passed to ComponentManager.
     */
    init {
        // Registers the playback page components with the base manager
        a(
            v44(playFragment),
            u44(playFragment),
            z64(playFragment),
            n44(playFragment),
            b74(playFragment),
            j74(playFragment),
            l74(playFragment),
            h74(playFragment),
            x64(playFragment),
            v64(playFragment)
        )
    }
}
