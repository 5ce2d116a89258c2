package com.hikvision.hikconnect.liveplay.mainlivefullscreen.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.LivePlayAdapter
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.ZoomController
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.ComponentManager
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.component.zoom.view.FullscreenZoomPlayView
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.LayoutIds

/**
 * The fullscreen live page: one window of the camera of the extras, filling the screen, with zoom.
 */
class FullScreenLivePlayFragment : LivePlayFragment() {

    /** Zoom of the window: its controller and its overlay. */
    private class ZoomComponent(fragment: LivePlayFragment) : LiveStateManager(fragment) {
        override fun createController(view: LivePlayView) = ZoomController(view)
        override fun createPlayView(view: LivePlayView): ComponentPlayView = FullscreenZoomPlayView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fullscreen_live_play_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentManager = ComponentManager(this).apply { addComponents(ZoomComponent(this@FullScreenLivePlayFragment)) }
        initPlayLayout(WindowModeLayoutManager(requireContext()), LivePlayAdapter(requireContext()))
        val pair = arguments?.getParcelable<SimpleDeviceCameraPair>("deviceCameras")
        setInitialData(listOfNotNull(pair).map { LivePlayState(it) })
    }

    override fun onResume() {
        super.onResume()
        startAllPlay()
    }

    override fun onPause() {
        super.onPause()
        stopAllPlay()
    }
}
