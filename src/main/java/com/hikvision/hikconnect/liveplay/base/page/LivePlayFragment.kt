package com.hikvision.hikconnect.liveplay.base.page

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.liveplay.LivePlayAdapter
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.playui.base.page.PlayAdapter
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.LivePlayIds
import unnamed.PlaySmoothController

/**
 * Base of the live pages: the windows (a [LivePlayLayout] and its adapter), the window mode, the
 * selected window and the page's components.
 */
open class LivePlayFragment : BaseFragment() {

    open val playLayout: LivePlayLayout
        get() = requireView().findViewById(LivePlayIds.play_layout)

    open val windowModeLayoutManager: RecyclerView.LayoutManager
        get() = playLayout.layoutManager!!

    var componentManager: ComponentManager? = null

    /** The windows of a playback page, one of which plays at a time. */
    val playAdapter: PlayAdapter by lazy { PlayAdapter(requireContext()) }

    val handler = Handler(Looper.getMainLooper())

    var adapter: LivePlayAdapter? = null
        private set

    /** The states of the windows, in order. */
    val states = ArrayList<LivePlayState>()

    val windowModeData = MutableLiveData<WindowMode>(WindowMode.ONE)

    var selectedPosition = -1
        private set

    /** Whether the windows play as they are shown. */
    var autoPlay = false
        private set

    var pageClosing = false

    /** Set while a component keeps the page's orientation: the page stays as it is now. */
    var orientationLocked = false
        set(value) {
            field = value
            activity?.requestedOrientation = if (value) ActivityInfo.SCREEN_ORIENTATION_LOCKED
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

    val currentState: LivePlayState?
        get() = states.getOrNull(selectedPosition)

    fun getWindowMode(): WindowMode = windowModeData.value ?: WindowMode.ONE

    fun setWindowMode(mode: WindowMode) {
        windowModeData.value = mode
    }

    /** Sets up the windows' list; the window mode follows [windowModeData]. */
    open fun initPlayLayout(layoutManager: RecyclerView.LayoutManager, playAdapter: LivePlayAdapter) {
        adapter = playAdapter
        playAdapter.onViewCreated = { view -> onLivePlayViewCreated(view) }
        playAdapter.onViewBound = { view -> if (autoPlay) handler.post { view.playController?.startPlay() } }
        playLayout.layoutManager = layoutManager
        playLayout.adapter = playAdapter
        windowModeData.observe(viewLifecycleOwner) { mode ->
            playAdapter.windowCount = mode.windowCount
            if (layoutManager is WindowModeLayoutManager && layoutManager.windowMode != mode) {
                layoutManager.windowMode = mode
                layoutManager.scrollToPosition(maxOf(selectedPosition, 0))
                layoutManager.requestLayout()
            }
            componentManager?.onWindowModeChanged(mode)
        }
    }

    /** Sets up the windows' list with the page's own adapter and a [decoration] drawn over it. */
    fun initPlayLayout(layoutManager: RecyclerView.LayoutManager, decoration: RecyclerView.ItemDecoration) {
        initPlayLayout(layoutManager, LivePlayAdapter(requireContext()))
        playLayout.addItemDecoration(decoration)
    }

    /** Sets up a playback page's windows: the window the list comes to rest on plays. */
    fun initSmoothController(layoutManager: RecyclerView.LayoutManager, smoothController: PlaySmoothController) {
        initPlayLayout(layoutManager, playAdapter)
        smoothController.attach(playLayout, playAdapter)
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager? = playLayout.layoutManager

    /** A pad lays the windows out side by side. */
    open fun isHorizontalLayout(): Boolean = (activity as? BaseActivity)?.isPad() == true

    /** Back was pressed: true lets the page close. */
    open fun onBackPressed(): Boolean = true

    /** The windows to show; the first one is selected. */
    open fun setInitialData(list: List<LivePlayState>) {
        states.clear()
        list.forEach { states.add(it.load()) }
        adapter?.states = ArrayList(states)
        selectWindow(if (states.isEmpty()) -1 else 0)
    }

    /** A window was created: its click selects it, the components bind to it. */
    protected open fun onLivePlayViewCreated(view: LivePlayView) {
        view.playController?.fullscreenOpener = { onFullscreenRequested(it) }
        view.setOnClickListener { selectWindow(states.indexOf(view.state)) }
        componentManager?.bindView(view)
    }

    fun selectWindow(position: Int) {
        if (position != -1 && adapter?.isSelectable(position) == false) return
        selectedPosition = position
        livePlayViews().forEach { it.isSelected = it.state === currentState }
        componentManager?.changeLivePlayState(currentState)
        onSelectedWindowChanged()
    }

    open fun onSelectedWindowChanged() {
    }

    /** The windows shown now. */
    fun livePlayViews(): List<LivePlayView> {
        val layout = view?.findViewById<LivePlayLayout>(LivePlayIds.play_layout) ?: return emptyList()
        return (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? LivePlayView }
    }

    /** The controller of the selected window. */
    fun currentPlayController(): LivePlayController? = currentState?.livePlayView?.playController

    open fun playControl(play: Boolean) {
        if (play) startAllPlay() else stopAllPlay()
    }

    fun startAllPlay() {
        autoPlay = true
        livePlayViews().forEach { it.playController?.startPlay() }
    }

    fun stopAllPlay() {
        autoPlay = false
        livePlayViews().forEach { it.playController?.stopPlay() }
    }

    fun setInteractionEnabled(enabled: Boolean) {
        view?.findViewById<LivePlayLayout>(LivePlayIds.play_layout)?.interactionEnabled = enabled
    }

    /** While the intercom panel is open (false) the windows keep still: no selecting, dragging or zooming. */
    open fun setIntercomMode(enabled: Boolean) = setInteractionEnabled(enabled)

    /** A window asks for the fullscreen page. */
    open fun onFullscreenRequested(controller: LivePlayController) {
    }

    open fun onPageClose() {
        stopAllPlay()
    }

    open fun getVisibleHeight(): Int = view?.height ?: 0

    /** Windows start below the status bar when the page is drawn under it ([gravity] TOP). */
    open fun applyWindowInset(gravity: Int) {
        (windowModeLayoutManager as? LivePlayLayoutManager)?.gravity =
            if (gravity == Gravity.TOP) Gravity.TOP else Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        componentManager?.onStart()
    }

    override fun onStop() {
        super.onStop()
        componentManager?.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentManager?.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        stopAllPlay()
        componentManager?.onDestroy()
        super.onDestroyView()
    }
}
