/*
 * Shows one window of the camera passed in its arguments on the fullscreen layout, with the
 * fullscreen component manager in charge of the buttons. The ratio from the arguments is read when
 * the view is created and applied to each window view as it is bound. Play starts in onResume and
 * stops in onPause.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.LivePlayAdapter
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

/**
 * The old fullscreen live page: one window of the camera it is opened with, at the ratio it had,
 * and the fullscreen components' buttons in their places.
 */
@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayActivity}")
class FullscreenLivePlayFragment : LivePlayFragment() {

    /**
     * Height-to-width ratio of the window, read from the "liveRatio" argument; 0 when the argument
     * is missing.
     */
    var liveRatio = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.livemain_fullscreen_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initPlayLayout and setInitialData bind any window view, because
        // onLivePlayViewCreated reads liveRatio.
        liveRatio = arguments?.getFloat("liveRatio") ?: 0f
        componentManager = FullscreenComponentManager(this)
        initPlayLayout(WindowModeLayoutManager(requireContext()), LivePlayAdapter(requireContext()))
        val pair = arguments?.getParcelable<SimpleDeviceCameraPair>("deviceCameras")
        // listOfNotNull turns a missing "deviceCameras" pair into an empty list, so the page then
        // has no window rather than a null state.
        setInitialData(listOfNotNull(pair).map { LivePlayState(it) })
    }

    override fun onLivePlayViewCreated(view: LivePlayView) {
        // The ratio is set before the base class handles the new view.
        view.setInnerRatio(liveRatio)
        super.onLivePlayViewCreated(view)
    }

    override fun onResume() {
        super.onResume()
        startAllPlay()
    }

    override fun onPause() {
        super.onPause()
        // Play stops on every pause, including a pause caused by a configuration change.
        stopAllPlay()
    }
}
