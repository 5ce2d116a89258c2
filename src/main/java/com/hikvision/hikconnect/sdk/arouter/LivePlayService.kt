/*
 * ARouter provider contract through which other modules start live view by device, channel,
 * camera, pair list or camera group, or by building a fragment. A live-play fragment can be given
 * pairs with bindLivePlayPairs and read back with getLivePlayPairs. It can also be asked whether a
 * device or pair is selected. releaseLivePlay is the matching teardown call.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

import unnamed.CameraItem
import unnamed.DeviceBasicInfo

interface LivePlayService : IProvider {
    fun getLivePlayPairs(
        livePlayFragment: Fragment,
        arrayList: ArrayList<SimpleDeviceCameraPair>?
    ): List<SimpleDeviceCameraPair>

    /**
     * Unlike openLivePlayList, y and startIndex have no defaults here.
     */
    fun openLivePlayByDevice(
        context: Context,
        deviceBasicInfo: DeviceBasicInfo,
        y: Boolean,
        startIndex: Int
    )

    fun createLivePlayPairFragment(arrayList: ArrayList<SimpleDeviceCameraPair>?): Fragment
    /**
     * The defaults z = true and startIndex = 0 belong to this interface. Overrides inherit them
     * and cannot redeclare them, so a call that omits both starts at index 0 with z true.
     */
    fun openLivePlayList(
        context: Context,
        arrayList: ArrayList<SimpleDeviceCameraPair>?,
        z: Boolean = true,
        startIndex: Int = 0
    )

    fun openLivePlayHome(context: Context)
    fun isLivePlayDeviceSelected(
        livePlayFragment: Fragment,
        deviceBasicInfo: DeviceBasicInfo
    ): Boolean

    /**
     * Same defaults as openLivePlayList, but this takes CameraItem entries instead of
     * device–camera pairs.
     */
    fun openLivePlayGroup(
        context: Context,
        list: List<CameraItem>?,
        z: Boolean = true,
        startIndex: Int = 0
    )

    fun openLivePlayWithIndex(
        context: Context,
        deviceSerial: String,
        channelNo: Int
    )

    fun bindLivePlayPairs(
        livePlayFragment: Fragment,
        arrayList: ArrayList<SimpleDeviceCameraPair>?
    )

    /**
     * z defaults to true.
     */
    fun openLivePlayCamera(context: Context, cameraItem: CameraItem, z: Boolean = true)
    /**
     * Defaults are i2 = 1 and z = true, while deviceSerial and channelNo have none. Overrides inherit these values
     * and cannot restate them.
     */
    fun openLivePlayChannel(
        context: Context,
        deviceSerial: String,
        channelNo: Int,
        i2: Int = 1,
        z: Boolean = true
    )

    fun isLivePlayPairSelected(
        livePlayFragment: Fragment,
        simpleDeviceCameraPair: SimpleDeviceCameraPair
    ): Boolean

    fun releaseLivePlay()
    fun createLivePlayFragment(deviceSerial: String, channelNo: Int): Fragment
}
