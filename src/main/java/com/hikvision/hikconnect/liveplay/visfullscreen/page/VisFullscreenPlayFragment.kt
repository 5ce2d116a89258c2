/*
 * Shows live video for one device camera in fullscreen. onViewCreated reads the camera pair and
 * ratio from the arguments, registers on EventBus, builds the components, sets up the play layout
 * with a window-mode layout manager and feeds it the resolved live sources. A PreviewChannelsEvent
 * naming this camera's serial stops play, then either shows a dialog that finishes the activity or
 * remembers the serial. onResume either repeats that check or restarts every PlayView after a
 * short delay. playLayout is looked up once per view and cached until onDestroyView clears the
 * cache.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.CameraSourceResolver
import unnamed.CustomDialog
import unnamed.PlayItemDecoration
import unnamed.R
import unnamed.PreviewChannelsEvent

class VisFullscreenPlayFragment : PlayFragment() {

    /**
     * onViewCreated overwrites this with the "liveRatio" argument, falling back to 0.75, and
     * passes it to WindowModeLayoutManager.setCustomRatio.
     */
    var liveRatio: Float? = 0.75f

    /**
     * Set from the "deviceCameras" parcelable argument. Its deviceSerial is the value that events
     * and onResume compare against.
     */
    var cameraPair: SimpleDeviceCameraPair? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.vis_fullscreen_play_fragment, container, false)
    }

    /**
     * Yields zero or one source: empty when cameraPair is null or CameraSourceResolver.resolve returns
     * null. A new list is built on every call.
     */
    fun getLivePlaySources(): List<LivePlaySource> {
        val liveSources = arrayListOf<LivePlaySource>()
        cameraPair?.let { cameraPair ->
            val resolve = CameraSourceResolver.resolve(cameraPair)
            resolve?.let { jd ->
                val source = LivePlaySource()
                source.liveSource = jd
                liveSources.add(source)
            }
        }
        return liveSources
    }

    /**
     * Matches the EventBus registration in onViewCreated, then clears the view cache so playLayout
     * searches the next view instead of returning a stale one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }

    /**
     * Runs on the main thread and acts only when the event's isClosed is false and its serials hold
     * this camera's serial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deviceListEvent: PreviewChannelsEvent) {
        if (!deviceListEvent.isClosed) {
            if (deviceListEvent.serials.contains(cameraPair?.deviceSerial)) {
                cameraPair?.deviceSerial
                // Play is stopped in both branches. The serial is remembered only when the device
                // is not disabled, so that onResume can repeat this handling.
                stopAllPlay()
                if (AppConfig.deviceDisabled.get()) {
                    showDisabledDialog()
                } else {
                    lastDeviceSerial = cameraPair?.deviceSerial!!
                }
            }
        }
    }

    /**
     * Stays empty until an event for this camera arrives while the device is enabled. onResume
     * compares it with the current camera's serial.
     */
    var lastDeviceSerial: String = ""

    /**
     * Maps view ids to the views found for playLayout. It is created on first use and emptied by
     * clearViewCache.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Builds a dialog whose single positive button finishes the hosting activity and then
     * dismisses the dialog.
     */
    fun showDisabledDialog() {
        val builder = CustomDialog.Builder(requireContext())
        builder.setTitle(R.string.disable_capabilitie_info)
        builder.setMessage(R.string.tmt_device_disable)
        builder.setPositiveButton(R.string.i_know) { dialog, _ ->
            activity!!.finish()
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Handler on the main looper for the delayed restart in onResume. onPause removes all of its
     * callbacks, so if the pause comes within 100 ms of resuming, no controller is started.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // A remembered serial that still matches the current camera repeats the event handling.
        // Otherwise each PlayView controller starts playing after 100 ms.
        if (lastDeviceSerial.isNotEmpty() && lastDeviceSerial == cameraPair!!.deviceSerial) {
            stopAllPlay()
            if (AppConfig.deviceDisabled.get()) {
                showDisabledDialog()
            } else {
                lastDeviceSerial = cameraPair?.deviceSerial!!
            }
        } else {
            mainHandler.postDelayed({
                // Only direct children of the layout that are PlayView are started, and a null
                // playController is skipped.
                for (i in 0 until this.playLayout.childCount) {
                    val childAt = this.playLayout.getChildAt(i)
                    if (childAt is PlayView) {
                        childAt.playController?.startPlay()
                    }
                }
            }, 100L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregistration in onDestroyView, so events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this)
        cameraPair = arguments?.getParcelable("deviceCameras")
        liveRatio = arguments?.getFloat("liveRatio", 0.75f)
        getLivePlaySources()
        // The component manager is assigned before initPlayLayout and setInitialData run.
        componentManager = VisFullscreenComponentManager(this)
        val layoutManager = WindowModeLayoutManager(context!!)
        initPlayLayout(layoutManager, PlayItemDecoration(context!!))
        setInitialData(getLivePlaySources())
        // Child dragging is turned off. The layout manager installed by initPlayLayout is then
        // cast back to WindowModeLayoutManager to apply the ratio.
        playLayout.canDragChild = false
        val playLayoutManager = playLayout.layoutManager as WindowModeLayoutManager
        playLayoutManager.setCustomRatio(liveRatio!!)
    }

    /**
     * Returns the cached play_layout view, or finds it in the current view and caches it. It must
     * be read only while the fragment has a view, because a missing view leaves null, which cannot
     * be cast to PlayLayout.
     */
    override val playLayout: PlayLayout get() {
        val playLayoutId = R.id.play_layout
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!!.get(playLayoutId)
        if (view == null) {
            val view2 = this.view
            if (view2 != null) {
                view = view2.findViewById<View>(playLayoutId)
                viewCache!!.put(playLayoutId, view)
            }
        }
        return view as PlayLayout
    }

    /**
     * Empties the cache so the next playLayout read looks the view up again.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
