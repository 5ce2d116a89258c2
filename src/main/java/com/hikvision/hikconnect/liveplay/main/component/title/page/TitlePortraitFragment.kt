/*
 * Portrait title bar for live play. It shows the camera name, an update badge and the more button
 * based on the play state. onViewCreated caches the parent, wires the buttons, draws once from the
 * current player info and then listens to playController; onDestroyView stops listening. Edit
 * opens a camera list inside the host MainLivePlayFragment, sized to its content area. More locks
 * orientation and opens a MoreDialog whose flags come from the player info.
 */
package com.hikvision.hikconnect.liveplay.main.component.title.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtFrameLayout
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.device.update.DeviceUpdateManager
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.yslog.YsLog
import unnamed.AgreeClickListener
import unnamed.InfoListenerAdapter
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.CameraSelectCallback
import unnamed.CameraCancelCallback
import unnamed.DialogDismissListener
import unnamed.MoreDialog

/**
 * 竖屏标题栏
 */
open class TitlePortraitFragment : ComponentFragment(),
    LiveStateManager.StateListener, View.OnClickListener {

    companion object {

        private const val DEFAULT_VALUE = 0
    }

    /**
     * 直接父Fragment
     */
    private var directParentFragment: Fragment? = null

    /**
     * The parent is fetched and cached the first time it is needed. The cast throws if the parent
     * is not a MainLivePlayFragment and gives null when there is no parent.
     */
    open val mainLivePlayFragment: MainLivePlayFragment?
        get() {
            var fragment = directParentFragment
            if (null == fragment) {
                directParentFragment = parentFragment
                fragment = parentFragment
            }
            return fragment as MainLivePlayFragment?
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.title_portrait_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the addListener in onViewCreated, so onPlayInfoChanged, which calls
        // requireView and would throw without a view, is not called once the view is gone.
        playController?.listeners?.remove(this)
    }


    override fun onPlayInfoChanged(oldState: LivePlayState?, newState: LivePlayState?) {
        // The title falls back to the device serial when there is no camera info or camera name,
        // and is null when newState is null.
        requireView().findViewById<TitleBar>(LivePlayIds.portrait_title_bar).setTitle(newState?.cameraInfo?.cameraName ?: newState?.deviceSerial)


        // The badge uses getPlayerInfo() rather than newState, which is the same check that feeds
        // isLocked in the More click.
        requireView().findViewById<ImageView>(LivePlayIds.live_more_notify).visibility =
            if (DeviceUpdateManager.getInstance().hasNewVersion(getPlayerInfo()?.deviceInfo)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The more layout stays hidden while there is no state, for example on the first draw if
        // getPlayerInfo() returns null.
        requireView().findViewById<FrameLayout>(LivePlayIds.live_more_layout).visibility =
            if (newState == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached here so that clicks reach the host through mainLivePlayFragment without looking
        // up the parent again.
        directParentFragment = parentFragment

        val titleBar = requireView().findViewById<TitleBar>(LivePlayIds.portrait_title_bar)
        titleBar.addButton(
            titleBar.leftLayout, DEFAULT_VALUE, AgreeClickListener(
                this, 15
            )
        )

        requireView().findViewById<ImageButton>(LivePlayIds.live_edit)
            .setOnClickListener(this)

        requireView().findViewById<ImageButton>(LivePlayIds.live_more)
            .setOnClickListener(this)

        // The title is drawn once from the current info before registering, so it is correct
        // before the first change is reported.
        onPlayInfoChanged(null, getPlayerInfo())
        //注册播放监听
        playController?.addListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            LivePlayIds.live_edit -> {
                //点击编辑按钮
                YsLog.log(AppBtnEvent(110037))
                // Inside apply, the receiver is the host, so requireView, childFragmentManager and
                // the callbacks' this below all refer to the host fragment, not this one.
                mainLivePlayFragment?.apply {
                    val camerList = ArrayList<SimpleDeviceCameraPair>()
                    for (item in getLivePlayStates()) {
                        // The !! throws NullPointerException if any play state has no pair.
                        camerList.add(item.pair!!)
                    }
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(LivePlayIds.camera_list_layout)
                            .layoutParams as FrameLayout.LayoutParams
                    // The list container is sized to the content layout's current size, which is 0
                    // if that layout has not been measured yet.
                    layoutParams.width =
                        requireView().findViewById<ExtFrameLayout>(LivePlayIds.content_layout).width
                    layoutParams.height =
                        requireView().findViewById<ExtFrameLayout>(LivePlayIds.content_layout).height

                    // The fragment is stored on the host, and both the select and cancel callbacks
                    // are bound to the host.
                    cameraListFragment = ARouter.getInstance()
                        .navigation(CameraListService::class.java)
                        .getCameraListFragment(
                            camerList,
                            true,
                            CameraSelectCallback(this),
                            CameraCancelCallback(this)
                        )

                    // replace removes any camera list already in the container; commit is
                    // asynchronous, so the fragment is attached later while the container is shown
                    // at once.
                    val transaction = this.childFragmentManager.beginTransaction()
                    transaction.replace(
                        LivePlayIds.camera_list_layout,
                        cameraListFragment!!
                    )
                    transaction.commit()
                    requireView().findViewById<FrameLayout>(LivePlayIds.camera_list_layout).visibility =
                        View.VISIBLE
                }
            }
            LivePlayIds.live_more -> {
                //点击更多
                YsLog.log(AppBtnEvent(110029))
                // Portrait is forced and orientation locked before the dialog appears, so the
                // screen does not rotate while the dialog is open.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // isLocked holds whether a device update is available, from the same check that
                // shows the badge.
                val isLocked =
                    DeviceUpdateManager.getInstance().hasNewVersion(getPlayerInfo()?.deviceInfo)
                playController?.setOrientationLocked(true)
                val moreDialog = MoreDialog(
                    activity!!,
                    true,
                    getPlayerInfo()?.let {
                        // True only when there is device info, the device is not shared and the
                        // channel number is nonzero; with no player info the flag is false.
                        it.deviceInfo != null && !it.deviceInfo!!.isShared() && it.channelNo != 0
                    } ?: false,
                    mainLivePlayFragment?.isMultiWindow ?: false,
                    isLocked,
                    InfoListenerAdapter(this, 3)
                )

                moreDialog.setOnDismissListener(
                    DialogDismissListener(this)
                )
                moreDialog.show()
            }
        }

    }
}
