/*
 * Assembles the time-bar playback page's controls by subclassing ComponentManager and, at
 * construction, passing ten time-bar components to the base, each built on the same playback
 * fragment.
 */
package com.hikvision.hikconnect.playback.timebar.page

import com.hikvision.hikconnect.playui.base.page.ComponentManager
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import unnamed.TimeBarSpeedComponent
import unnamed.TimeBarDownloadComponent
import unnamed.TimeBarCaptureComponent
import unnamed.TimeBarSoundComponent
import unnamed.TimeBarPauseComponent
import unnamed.TimeBarTitleComponent
import unnamed.TimeBarPlayWhileShownComponent
import unnamed.TimeBarNextDayComponent
import unnamed.TimeBarPreviousDayComponent
import unnamed.TimeBarSeekComponent

/**
 * Both constructor arguments go unchanged to ComponentManager, and the fragment is also the sole
 * argument to every component, so all of them act on one playback page.
 */
class TimeBarPlaybackComponentManager(
    playFragment: TimeBarPlaybackFragment,
    componentLayout: ReferenceLayout
) : ComponentManager(playFragment, componentLayout) {

    /**
     * Kotlin runs the superclass constructor before this block, so the base already holds the
     * fragment and layout when the components are added.
     */
    init {
        // Registers the playback page components with the base manager
        addComponents(
            TimeBarPlayWhileShownComponent(playFragment),
            TimeBarTitleComponent(playFragment),
            TimeBarSeekComponent(playFragment),
            TimeBarPauseComponent(playFragment),
            TimeBarSpeedComponent(playFragment),
            TimeBarCaptureComponent(playFragment),
            TimeBarSoundComponent(playFragment),
            TimeBarDownloadComponent(playFragment),
            TimeBarPreviousDayComponent(playFragment),
            TimeBarNextDayComponent(playFragment)
        )
    }
}
