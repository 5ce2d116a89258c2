/*
 * Hosts the main live page. It reads the cameras and the first window index from its arguments,
 * picks the window mode that fits the number of cameras, and wires its buttons to the selected
 * window's player or to the components of a MainLiveComponentManager. A change of orientation
 * swaps the portrait bars and pages for the landscape bar, and switches the windows between their
 * portrait height and the full height. Window selection, window binding and component events all
 * lead to refreshButtons, which reads the current controller. Play starts on resume, and on new
 * pairs while the page is resumed. It stops on pause unless the activity is changing
 * configuration.
 */
package com.hikvision.hikconnect.liveplay.mainlive.page

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.liveplay.LivePlayAdapter
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzPortraitFragment
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.liveplay.mainlive.component.capture.page.MainCaptureFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page.MainFishEyePortraitFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.record.page.MainRecordFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.traffic.page.TrafficPortraitFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.windowmode.page.WindowModePortraitFragment
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.StringIds

/**
 * The main live page: the windows of the cameras it is opened with, the title of the selected
 * camera, its traffic, and the buttons of capture, record, quality, sound, PTZ, fisheye and window
 * mode.
 */
class MainLivePlayFragment : LivePlayFragment() {

    /** Set when the user picked a window mode. */
    var windowModeChanged = false

    /** The mode before the user went back to one window. */
    var lastWindowMode: WindowMode? = null

    /**
     * Set and cleared by the fisheye page through onFishEyePageOpened and onFishEyePageClosed; it
     * cannot be set from outside this class.
     */
    var fishEyePageOpen = false
        private set

    /** The windows' height in portrait, kept while the page is in landscape. */
    private var portraitHeight: Int? = null

    /**
     * This is null until onViewCreated assigns the manager, which is why every caller uses a safe
     * call.
     */
    val mainComponents: MainLiveComponentManager?
        get() = componentManager as MainLiveComponentManager?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.main_live_play_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(LivePlayIds.portrait_title_bar).addBackButton()
        // The manager must exist before initPlayLayout and setInitialData, because binding windows
        // creates each component's controller and overlay.
        componentManager = MainLiveComponentManager(this, LivePlayIds.page_container, LivePlayIds.traffic_container)
        initPlayLayout(WindowModeLayoutManager(requireContext()), LivePlayAdapter(requireContext()))
        val pairs = arguments?.getParcelableArrayList<SimpleDeviceCameraPair>(EXTRA_DEVICE_CAMERAS).orEmpty()
        // The mode is set before the data. modeFor picks the first mode whose windowCount is at
        // least the count: 5 cameras skip FOUR and give NINE, 0 cameras give ONE, and 20 cameras
        // fall back to SIXTEEN.
        setWindowMode(modeFor(pairs.size))
        setInitialData(pairs.map { LivePlayState(it) })
        // Only an index above 0 that lies within pairs is selected; 0 and out-of-range indices
        // leave the selection as setInitialData made it.
        arguments?.getInt(EXTRA_INDEX, 0)?.takeIf { it in pairs.indices && it > 0 }?.let { selectWindow(it) }
        // The portrait traffic page is opened once at start; applyOrientation hides its container
        // in landscape.
        mainComponents?.traffic?.open()
        view.findViewById<Button>(LivePlayIds.live_capture_button).setOnClickListener { capture() }
        view.findViewById<Button>(LivePlayIds.live_record_button).setOnClickListener { toggleRecord() }
        view.findViewById<Button>(LivePlayIds.live_sound_button).setOnClickListener { toggleSound() }
        view.findViewById<Button>(LivePlayIds.live_quality_button).setOnClickListener { mainComponents?.quality?.open() }
        view.findViewById<Button>(LivePlayIds.live_ptz_button).setOnClickListener { mainComponents?.ptz?.open() }
        view.findViewById<Button>(LivePlayIds.live_fisheye_button).setOnClickListener { mainComponents?.fisheye?.open() }
        view.findViewById<Button>(LivePlayIds.live_window_mode_button).setOnClickListener { mainComponents?.windowMode?.open() }
        view.findViewById<Button>(LivePlayIds.live_landscape_window_mode_button)
            .setOnClickListener { mainComponents?.windowModeLandscape?.open() }
        // The orientation is applied once here for the starting configuration;
        // onConfigurationChanged applies it again on each turn.
        applyOrientation(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /** Landscape: the windows fill the screen under the landscape bar; portrait: the bars and pages. */
    private fun applyOrientation(landscape: Boolean) {
        // The method returns early when there is no view yet.
        val view = view ?: return
        val portraitVisibility = if (landscape) View.GONE else View.VISIBLE
        listOf(LivePlayIds.portrait_title_bar, LivePlayIds.traffic_container, LivePlayIds.live_button_bar,
            LivePlayIds.page_container).forEach { view.findViewById<View>(it).visibility = portraitVisibility }
        view.findViewById<View>(LivePlayIds.landscape_bar).visibility = if (landscape) View.VISIBLE else View.GONE
        // The portrait height is recorded only once, from the layout params at the first call, and
        // each later return to portrait uses that value.
        if (portraitHeight == null) portraitHeight = playLayout.layoutParams.height
        playLayout.layoutParams = playLayout.layoutParams.apply {
            // The !! holds because the line above fills portraitHeight before it is read.
            height = if (landscape) ViewGroup.LayoutParams.MATCH_PARENT else portraitHeight!!
        }
        // The layout is changed even when there is no manager yet; only the landscape pages need
        // one.
        val components = mainComponents ?: return
        if (landscape) {
            components.titleLandscape.open()
            components.trafficLandscape.open()
        } else {
            // windowModeLandscape is opened only from its button, but it is closed here together
            // with the other landscape pages on each return to portrait.
            components.titleLandscape.close()
            components.trafficLandscape.close()
            components.windowModeLandscape.close()
        }
    }

    override fun setInitialData(list: List<LivePlayState>) {
        super.setInitialData(list)
        // Each new data set records this page in current through a weak reference, so other code
        // can reach the open page without keeping it alive.
        current = java.lang.ref.WeakReference(this)
    }

    /** Shows [pairs] instead of the cameras shown now. */
    fun setPairs(pairs: List<SimpleDeviceCameraPair>) {
        // Play is stopped before the windows are replaced, and is restarted only while the page is
        // resumed; otherwise onResume starts it.
        stopAllPlay()
        setWindowMode(modeFor(pairs.size))
        setInitialData(pairs.map { LivePlayState(it) })
        if (isResumed) startAllPlay()
    }

    /**
     * A new selection changes which controller the title and the buttons read, so both are
     * refreshed.
     */
    override fun onSelectedWindowChanged() {
        updateTitle()
        refreshButtons()
    }

    /** Takes a picture of the selected window and shows it. */
    fun capture() {
        // A null path means no picture was taken: the user gets a toast and the capture page stays
        // closed.
        val path = currentPlayController()?.capture()
        if (path == null) {
            showToast(StringIds.live_play_not_playing)
        } else {
            mainComponents?.capture?.open()
        }
    }

    fun toggleRecord() {
        val controller = currentPlayController() ?: return
        // Stopping a recording always succeeds here. A start that returns false shows a toast and
        // returns before refreshButtons. A successful start opens the record page.
        if (controller.isRecording) {
            controller.stopRecord()
        } else if (!controller.startRecord()) {
            showToast(StringIds.live_play_not_playing)
            return
        } else {
            mainComponents?.record?.open()
        }
        refreshButtons()
    }

    fun toggleSound() {
        val controller = currentPlayController() ?: return
        // The sound is toggled on the selected window's player only, and the button is then
        // redrawn from the new state.
        if (controller.isSoundOpen) controller.closeSound() else controller.openSound()
        refreshButtons()
    }

    override fun onLivePlayViewCreated(view: com.hikvision.hikconnect.liveplay.base.core.LivePlayView) {
        super.onLivePlayViewCreated(view)
        // Each bound window's player reports component changes to buttonRefresher. That listener
        // is a member initializer, so it already exists when a view is bound.
        view.playController?.addComponentListener(buttonRefresher)
    }

    private val buttonRefresher = object : unnamed.ComponentListener {
        override fun onComponentChanged(controller: com.hikvision.hikconnect.liveplay.LiveController) {
            // Events from windows that are not selected are ignored, because the buttons show only
            // the selected window's state.
            if (controller === currentPlayController()) refreshButtons()
        }
    }

    /** The record and sound buttons show the selected window's state. */
    fun refreshButtons() {
        val view = view ?: return
        val controller = currentPlayController()
        // With no selected controller, both buttons are shown unselected.
        view.findViewById<Button>(LivePlayIds.live_record_button).isSelected = controller?.isRecording == true
        view.findViewById<Button>(LivePlayIds.live_sound_button).isSelected = controller?.isSoundOpen == true
    }

    private fun updateTitle() {
        // The title falls back from the camera name to the device serial, then to an empty string.
        view?.findViewById<TitleBar>(LivePlayIds.portrait_title_bar)
            ?.setTitle(currentState?.cameraInfo?.cameraName ?: currentState?.deviceSerial ?: "")
    }

    override fun onFullscreenRequested(controller: LivePlayController) {
        // A window without a state or pair does not open fullscreen. Otherwise all play stops
        // first, and the pair and the ratio of the current mode travel as the "deviceCameras" and
        // "liveRatio" extras.
        val pair = controller.livePlayView.state?.pair ?: return
        stopAllPlay()
        startActivity(Intent(requireContext(), FullScreenLivePlayActivity::class.java)
            .putExtra("deviceCameras", pair)
            .putExtra("liveRatio", getWindowMode().ratio))
    }

    override fun onResume() {
        super.onResume()
        startAllPlay()
    }

    override fun onPause() {
        super.onPause()
        // A null activity also stops play, because null != true.
        if (activity?.isChangingConfigurations != true) stopAllPlay()
    }

    fun onFishEyePageOpened() {
        fishEyePageOpen = true
    }

    fun onFishEyePageClosed() {
        fishEyePageOpen = false
    }

    /**
     * These factories are called from the manager's page lambdas on each open.
     */
    fun createCapturePage() = MainCaptureFragment()
    fun createRecordPage() = MainRecordFragment()
    fun createTrafficPage() = TrafficPortraitFragment()
    fun createPtzPage() = PtzPortraitFragment()
    fun createFishEyePage() = MainFishEyePortraitFragment()
    fun createWindowModePage() = WindowModePortraitFragment()

    companion object {
        const val EXTRA_DEVICE_CAMERAS = "com.hikvision.hikconnect.EXTRA_DEVICE_CAMERAS"

        /** The window selected first. */
        const val EXTRA_INDEX = "com.hikvision.hikconnect.EXTRA_INDEX"

        /** The live page open now, if any. */
        var current: java.lang.ref.WeakReference<MainLivePlayFragment>? = null

        /** The smallest mode that shows [count] windows. */
        fun modeFor(count: Int): WindowMode =
            WindowMode.values().firstOrNull { it.windowCount >= count } ?: WindowMode.SIXTEEN

        // index is stored as EXTRA_INDEX and read back in onViewCreated, where only an index from
        // 1 up to the last pair takes effect.
        fun newInstance(pairs: List<SimpleDeviceCameraPair>, index: Int = 0) = MainLivePlayFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(EXTRA_DEVICE_CAMERAS, ArrayList(pairs))
                putInt(EXTRA_INDEX, index)
            }
        }
    }
}
