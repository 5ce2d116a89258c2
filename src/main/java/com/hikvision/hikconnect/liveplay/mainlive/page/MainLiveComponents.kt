/*
 * Declares the components of the main live page and the manager that creates and registers them.
 * Each MainLiveComponent is built from up to three lambdas: one that builds its page, one that
 * supplies its controller in a window, and one that supplies its overlay view in a window. The
 * base PlayController calls createController and createPlayView for each window, and open shows a
 * newly built page in the component's container. MainLiveComponentManager connects each component
 * to its container and to the fragment's page factories.
 */
package com.hikvision.hikconnect.liveplay.mainlive.page

import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.PlayController
import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.fullscreen.view.FullscreenPlayView
import com.hikvision.hikconnect.liveplay.base.component.ptz.view.PtzPlayView
import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.ComponentManager
import com.hikvision.hikconnect.liveplay.mainlive.component.title.page.TitleLandscapeFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.traffic.page.TrafficLandscapeFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.windowmode.page.WindowModeLandscapeFragment
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityPortraitFragment
import unnamed.Component
import unnamed.LivePlayIds
import unnamed.PtzPresetController

/**
 * A component of the main live page: its page opens in [containerId]; its controller in a window
 * is the window's player unless [controllerOf] gives another, its overlay comes from [overlayOf].
 */
class MainLiveComponent(
    fragment: MainLivePlayFragment,
    private val containerId: Int,
    private val pageOf: (() -> Component)?,
    private val controllerOf: ((LivePlayView) -> LiveController?)? = null,
    private val overlayOf: ((LivePlayView) -> ComponentPlayView)? = null
) : PlayController(fragment) {

    /**
     * If controllerOf is missing or returns null, the window's own player is used. So, for
     * example, capture acts on view.playController, while ptz gets a PtzPresetController.
     */
    override fun createController(view: LivePlayView): LiveController? =
        controllerOf?.invoke(view) ?: view.playController

    /**
     * Without overlayOf the component adds no view over the window. Only ptz, zoom and fullscreen
     * pass one.
     */
    override fun createPlayView(view: LivePlayView): ComponentPlayView? = overlayOf?.invoke(view)

    /** Opens the component's page (again). */
    fun open() {
        // pageOf is called on each open, so every open shows a newly built page. Components with
        // no page, zoom and fullscreen, do nothing here.
        pageOf?.let { show(it(), containerId) }
    }
}

/**
 * The components of the main live page: capture, record, traffic, PTZ, fisheye, window mode, quality, zoom,
 * the fullscreen button, and the landscape bar's pages.
 */
class MainLiveComponentManager(fragment: MainLivePlayFragment, pageContainer: Int, trafficContainer: Int) :
    ComponentManager(fragment) {

    // The landscape bar's title, traffic and window mode pages.
    val titleLandscape = MainLiveComponent(fragment, LivePlayIds.landscape_title_container, { TitleLandscapeFragment() })
    /**
     * These three landscape pages use fixed landscape containers instead of the containers passed
     * to the constructor. The fragment opens and closes them as the orientation changes.
     */
    val trafficLandscape = MainLiveComponent(fragment, LivePlayIds.landscape_traffic_container, { TrafficLandscapeFragment() })
    val windowModeLandscape = MainLiveComponent(fragment, LivePlayIds.landscape_page_container, { WindowModeLandscapeFragment() })

    /**
     * The page lambdas call the fragment's create methods, so the fragment decides which page
     * class each component shows.
     */
    val capture = MainLiveComponent(fragment, pageContainer, { fragment.createCapturePage() })
    val record = MainLiveComponent(fragment, pageContainer, { fragment.createRecordPage() })
    /**
     * Traffic is the only component that uses trafficContainer. The fragment opens it once, after
     * the windows are set.
     */
    val traffic = MainLiveComponent(fragment, trafficContainer, { fragment.createTrafficPage() })
    /**
     * PTZ replaces the window's player with a PtzPresetController and adds a PtzPlayView over each
     * window.
     */
    val ptz = MainLiveComponent(fragment, pageContainer, { fragment.createPtzPage() },
        { PtzPresetController(it) }, { PtzPlayView(it) })
    val fisheye = MainLiveComponent(fragment, pageContainer, { fragment.createFishEyePage() })
    val windowMode = MainLiveComponent(fragment, pageContainer, { fragment.createWindowModePage() })
    /**
     * Quality builds its page directly and passes 0 as its container instead of pageContainer.
     */
    val quality = MainLiveComponent(fragment, 0, { QualityPortraitFragment() })
    /**
     * Zoom has no page of its own; it acts only through its ZoomController and its ZoomPlayView
     * over each window.
     */
    val zoom = MainLiveComponent(fragment, pageContainer, null, { ZoomController(it) }, { ZoomPlayView(it) })
    val fullscreen = MainLiveComponent(fragment, pageContainer, null, null, { FullscreenPlayView(it) })

    init {
        // All twelve components are registered here, so the base manager knows each of them; a
        // component that is not in this list is not registered.
        addComponents(capture, record, traffic, ptz, fisheye, windowMode, quality, zoom, fullscreen,
            titleLandscape, trafficLandscape, windowModeLandscape)
    }
}
