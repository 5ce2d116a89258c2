/*
 * Implements the live play service that ARouter finds at /liveplay/service. Each open call turns
 * its input (a device, camera items, one channel, or the account's cameras) into a list of
 * SimpleDeviceCameraPair and ends in openLivePlayList. That method navigates to the main live
 * route with the pairs and a start index as extras. The other methods read or set the pairs of a
 * live page fragment. getLivePlayPairs takes them from a LivePlayFragment's window states, and
 * both selection checks build on it.
 */
package com.hikvision.hikconnect.liveplay.arouter

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import unnamed.CameraItem
import unnamed.DeviceBasicInfo

/**
 * Opens the main live page (/liveplay/mainlive) with cameras, gives the old main live page as a
 * fragment of cameras, and reads and sets the cameras of a live page.
 */
@Route(path = "/liveplay/service")
class LivePlayServiceImpl : LivePlayService {

    /**
     * Left empty: the service keeps no state to prepare.
     */
    override fun init(context: Context?) {
    }

    /**
     * Pairs come from a LivePlayFragment's window states, skipping states that have no pair. Any
     * other fragment gets arrayList back, or an empty list when arrayList is null.
     */
    override fun getLivePlayPairs(
        livePlayFragment: Fragment,
        arrayList: ArrayList<SimpleDeviceCameraPair>?
    ): List<SimpleDeviceCameraPair> =
        (livePlayFragment as? LivePlayFragment)?.states?.mapNotNull { it.pair } ?: arrayList.orEmpty()

    override fun openLivePlayByDevice(context: Context, deviceBasicInfo: DeviceBasicInfo, y: Boolean, startIndex: Int) {
        // Every camera of the device, whatever its signal, becomes one pair, in the order
        // DeviceManager returns them.
        val pairs = DeviceManager.getCameraInfoIgnoreSignal<CameraInfoExt>(deviceBasicInfo.getDeviceSerial())
            .map { SimpleDeviceCameraPair(it.cameraInfoEx.getDeviceSerial(), it.cameraInfoEx.getChannelNo()) }
        // startIndex goes on unchanged as the page's index extra.
        openLivePlayList(context, ArrayList(pairs), y, startIndex)
    }

    /**
     * Builds the fragment from the main.page package, not the mainlive one that openLivePlayList
     * navigates to.
     */
    override fun createLivePlayPairFragment(arrayList: ArrayList<SimpleDeviceCameraPair>?): Fragment =
        com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment.newInstance(arrayList)

    override fun openLivePlayList(context: Context, arrayList: ArrayList<SimpleDeviceCameraPair>?, z: Boolean, startIndex: Int) {
        // A null list is sent as an empty one, so the page always receives the cameras extra;
        // navigation(context) starts the route from the context given.
        ARouter.getInstance().build(MAIN_LIVE_PATH)
            .withParcelableArrayList(MainLivePlayFragment.EXTRA_DEVICE_CAMERAS, arrayList ?: ArrayList())
            .withInt(MainLivePlayFragment.EXTRA_INDEX, startIndex)
            .navigation(context)
    }

    /** The live page of the cameras of the account, as many as the largest window mode shows. */
    override fun openLivePlayHome(context: Context) {
        // At most MAX_WINDOWS pairs: with 20 cameras, the first 16 in DeviceManager's order are
        // opened.
        val pairs = DeviceManager.getCamera<CameraInfoExt>()
            .map { SimpleDeviceCameraPair(it.cameraInfoEx.getDeviceSerial(), it.cameraInfoEx.getChannelNo()) }
            .take(MAX_WINDOWS)
        openLivePlayList(context, ArrayList(pairs))
    }

    /**
     * True when any window of the page shows a camera of this device. A fragment that is not a
     * LivePlayFragment yields no pairs here, so the result is false.
     */
    override fun isLivePlayDeviceSelected(livePlayFragment: Fragment, deviceBasicInfo: DeviceBasicInfo): Boolean =
        getLivePlayPairs(livePlayFragment, null).any { it.deviceSerial == deviceBasicInfo.getDeviceSerial() }

    override fun openLivePlayGroup(context: Context, list: List<CameraItem>?, z: Boolean, startIndex: Int) =
        openLivePlayList(context, ArrayList(list.orEmpty().map { SimpleDeviceCameraPair(it.getDeviceSerial(), it.getChannelNo()) }), z, startIndex)

    override fun openLivePlayWithIndex(context: Context, deviceSerial: String, channelNo: Int) = openLivePlayChannel(context, deviceSerial, channelNo)

    /**
     * At most one of the two casts can match; a fragment of neither kind is left as it is, and a
     * null list is passed on as empty.
     */
    override fun bindLivePlayPairs(livePlayFragment: Fragment, arrayList: ArrayList<SimpleDeviceCameraPair>?) {
        (livePlayFragment as? MainLivePlayFragment)?.setPairs(arrayList.orEmpty())
        (livePlayFragment as? com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment)?.setLivePlayPairs(arrayList.orEmpty())
    }

    override fun openLivePlayCamera(context: Context, cameraItem: CameraItem, z: Boolean) =
        openLivePlayList(context, arrayListOf(SimpleDeviceCameraPair(cameraItem.getDeviceSerial(), cameraItem.getChannelNo())), z)

    override fun openLivePlayChannel(context: Context, deviceSerial: String, channelNo: Int, i2: Int, z: Boolean) =
        openLivePlayList(context, arrayListOf(SimpleDeviceCameraPair(deviceSerial, channelNo)), z)

    /**
     * Matching goes by the pair's equals, checked against each window's pair.
     */
    override fun isLivePlayPairSelected(livePlayFragment: Fragment, simpleDeviceCameraPair: SimpleDeviceCameraPair): Boolean =
        getLivePlayPairs(livePlayFragment, null).contains(simpleDeviceCameraPair)

    /** Stops the windows of the live page open now. */
    override fun releaseLivePlay() {
        // Does nothing when current is null or holds no page.
        MainLivePlayFragment.current?.get()?.stopAllPlay()
    }

    /**
     * A fragment with a single window for the given channel.
     */
    override fun createLivePlayFragment(deviceSerial: String, channelNo: Int): Fragment =
        MainLivePlayFragment.newInstance(listOf(SimpleDeviceCameraPair(deviceSerial, channelNo)))

    companion object {
        const val MAIN_LIVE_PATH = "/liveplay/mainlive"
        const val MAX_WINDOWS = 16
    }
}
