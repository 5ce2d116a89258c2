package com.hikvision.hikconnect.liveplay.main.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.LivePlayAdapter
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

/**
 * The old main live page: the windows of the cameras it is opened with, the title above them, the
 * operation row of its components' buttons, the panel under the windows and the camera picker.
 */
@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment}")
class MainLivePlayFragment : LivePlayFragment() {

    /** Set when the user picked a window mode. */
    var windowModeChanged = false

    /** The camera picker shown over the page, if any. */
    var cameraListFragment: Fragment? = null

    val isMultiWindow: Boolean
        get() = getWindowMode() != WindowMode.ONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.livemain_page_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentManager = MainComponentManager(this)
        initPlayLayout(WindowModeLayoutManager(requireContext()), LivePlayAdapter(requireContext()))
        setLivePlayPairs(arguments?.getParcelableArrayList<SimpleDeviceCameraPair>(EXTRA_DEVICE_CAMERAS).orEmpty())
    }

    /** Shows [pairs] in the windows; the components follow the new windows. */
    fun setLivePlayPairs(pairs: List<SimpleDeviceCameraPair>) {
        setInitialData(pairs.map { LivePlayState(it) })
        componentManager?.onRefresh()
    }

    /** The buttons follow the windows: refreshed when one is bound and when one starts or stops playing. */
    override fun onLivePlayViewCreated(view: LivePlayView) {
        super.onLivePlayViewCreated(view)
        view.addComponentView(object : ComponentPlayView(view) {
            override fun onPlaySuccess() = refreshButtons()
            override fun onPlayStop() = refreshButtons()
        })
        refreshButtons()
    }

    private fun refreshButtons() {
        (componentManager as? MainComponentManager)?.refreshComponents()
    }

    fun getLivePlayStates(): List<LivePlayState> = states

    fun getButtonLayout(): ViewGroup = requireView().findViewById(R.id.operation_layout)

    fun topBarLayout(): View? = view?.findViewById(R.id.title_layout)

    fun getPlayContainer(): View? = view?.findViewById(R.id.play_container)

    fun setPlayGravity(gravity: Int) = applyWindowInset(gravity)

    fun updatePlayLayout() {
        getPlayContainer()?.requestLayout()
    }

    /** The buttons act on the selected window: shown while there is one. */
    fun onLivePlayStateAttached() {
        getButtonLayout().visibility = View.VISIBLE
    }

    fun onLivePlayStateCleared() {
        getButtonLayout().visibility = View.INVISIBLE
    }

    /** A panel under the windows takes the operation row's place while it is open. */
    fun onPortraitPanelShown() {
        getButtonLayout().visibility = View.GONE
    }

    fun onPortraitPanelHidden() {
        view?.findViewById<View>(R.id.operation_layout)?.visibility =
            if (currentState == null) View.INVISIBLE else View.VISIBLE
    }

    fun onIntercomPanelHidden() = onPortraitPanelHidden()

    /** Closes the camera picker. */
    fun closeCameraList() {
        cameraListFragment?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        cameraListFragment = null
        view?.findViewById<View>(R.id.camera_list_layout)?.visibility = View.GONE
    }

    override fun onFullscreenRequested(controller: LivePlayController) {
        val pair = controller.livePlayView.state?.pair ?: return
        stopAllPlay()
        startActivity(Intent(requireContext(), FullscreenLivePlayActivity::class.java)
            .putExtra("deviceCameras", pair)
            .putExtra("liveRatio", getWindowMode().ratio))
    }

    override fun onResume() {
        super.onResume()
        startAllPlay()
    }

    override fun onPause() {
        super.onPause()
        if (activity?.isChangingConfigurations != true) stopAllPlay()
    }

    companion object {
        const val EXTRA_DEVICE_CAMERAS = "com.hikvision.hikconnect.EXTRA_DEVICE_CAMERAS"

        /** The windows of the last live view, offered again on an empty page. */
        val recentLive = ArrayList<SimpleDeviceCameraPair>()

        fun newInstance(pairs: List<SimpleDeviceCameraPair>?) = MainLivePlayFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(EXTRA_DEVICE_CAMERAS, ArrayList(pairs.orEmpty())) }
        }
    }
}
