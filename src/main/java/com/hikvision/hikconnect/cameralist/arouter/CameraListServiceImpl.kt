/*
 * An ARouter service under /cameralist/service through which other modules reach the camera list:
 * it builds the list and picker fragments, opens screens by route and answers from the device and
 * camera caches. init must run first, because context, used for the title and summary, is set only
 * there.
 */
package com.hikvision.hikconnect.cameralist.arouter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cameralist.live.line.page.LiveLineChannelListFragment
import com.hikvision.hikconnect.cameralist.liveone.line.page.LiveOneLineChannelListFragment
import com.hikvision.hikconnect.cameralist.playback.line.page.PlaybackLineChannelListFragment
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.model.DeviceCacheInfo
import com.ys.devicemgr.model.camera.CameraCacheInfo
import java.util.Calendar
import unnamed.AppStatus
import unnamed.CameraItem
import unnamed.R

/**
 * The camera list for the other parts of the app: the home list, its pickers and what the list
 * holds.
 */
@Route(path = "/cameralist/service")
class CameraListServiceImpl : CameraListService {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun init(context: Context?) {
        // A null context fails here at once with a NullPointerException.
        this.context = context!!
    }

    override fun createCameraListFragment(): Fragment = HomeChannelListFragment()

    override fun openCameraList(activity: Activity) {
        // Opening the camera list means going to the main screen through the ActivityUtilsService
        // that ARouter finds.
        ARouter.getInstance().navigation(ActivityUtilsService::class.java).goToMain(activity, true)
    }

    /** Takes the device of the serial off the lists, with its cameras. */
    override fun removeCameraById(id: String) {
        DeviceCacheInfo.remove(id)
        CameraCacheInfo.remove(id)
    }

    /**
     * The tag kept in AppStatus.homeMode is turned into its HomeMode.
     */
    override fun getCameraListHomeMode(): HomeMode = HomeMode.getModeByTag(AppStatus.homeMode.get())

    override fun getCameraListTitle(): String = context.getString(R.string.main_tab_home)

    /** The device is one of the account's listed devices. */
    override fun isCameraListDeviceSupported(device: DeviceInfoExt): Boolean = DeviceCacheInfo.get(device.deviceSerial) != null

    /**
     * The string is filled with the device count, then the camera count; for example, 3 devices
     * and 12 cameras go in that order.
     */
    override fun getCameraListSummary(): String =
        context.getString(R.string.camera_list_summary, CameraListUtils.getDeviceList().size, CameraListUtils.getCameraList().size)

    /** The collection picker, with the cameras already in the collection given in. */
    override fun showCameraListPicker(context: Context, cameras: List<CameraItem>) {
        // The cameras become device and camera pairs, passed as a parcelable list under
        // EXTRA_CHANNEL_LIST; the given context starts the activity.
        ARouter.getInstance().build("/cameralist/CollectionLineChannelListActivity")
            .withParcelableArrayList(BaseChannelListFragment.EXTRA_CHANNEL_LIST, ArrayList(CameraListUtils.camerasToPairs(cameras)))
            .navigation(context)
    }

    /**
     * Hands all four arguments unchanged to the live picker fragment.
     */
    override fun getCameraListFragment(
        pairs: ArrayList<SimpleDeviceCameraPair>,
        complete: Boolean,
        selectedCallback: CameraListService.ChannelSelectListener,
        doneCallback: CameraListService.CloseListener
    ): Fragment = LiveLineChannelListFragment.newInstance(pairs, complete, selectedCallback, doneCallback)

    /** The playback picker for the day, with the playback's cameras given in unless it is new. */
    override fun createCameraListWithCalendar(
        startCal: Calendar,
        pairs: ArrayList<SimpleDeviceCameraPair>,
        complete: Boolean,
        callback: CameraListService.PlaybackChannelCallback
    ): Fragment = PlaybackLineChannelListFragment.newInstance(startCal, pairs, complete, null, callback)

    override fun createCameraListSinglePicker(
        pairs: ArrayList<SimpleDeviceCameraPair>,
        allowMulti: Boolean,
        singleCallback: CameraListService.SinglePairCallback,
        doneCallback: CameraListService.CloseListener
    ): Fragment = LiveOneLineChannelListFragment.newInstance(pairs, singleCallback)
}
