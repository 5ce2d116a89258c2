/*
 * ARouter provider contract through which other modules build and open camera-list screens and get
 * back the cameras a user picks. The fragment factories take the starting device–camera pairs as
 * an ArrayList and report through the nested callback interfaces. A multi-pick goes to
 * ChannelSelectListener, or to PlaybackChannelCallback together with a start time, while a single
 * pick goes to SinglePairCallback and closing goes to CloseListener. The remaining methods open
 * the list, remove a camera by id and expose its home mode, title, summary and device support
 * check.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

import java.util.Calendar

import unnamed.CameraItem

interface CameraListService : IProvider {
    /**
     * Only createCameraListWithCalendar takes this callback.
     */
    interface PlaybackChannelCallback {
        /**
         * The cameras picked for playback and the start of the playback (ms since the epoch).
         */
        fun returnSelectedChannels(list: List<SimpleDeviceCameraPair>, startTime: Long)
    }

    interface ChannelSelectListener {
        fun onChannelSelected(list: List<SimpleDeviceCameraPair>)
    }

    /** The collection picker's name for ChannelSelectListener. */
    interface OnChannelSelectListener : ChannelSelectListener

    interface SinglePairCallback {
        fun onSinglePairSelected(pair: SimpleDeviceCameraPair)
    }

    interface CloseListener {
        fun onClose()
    }

    fun createCameraListFragment(): Fragment

    fun openCameraList(activity: Activity)

    fun removeCameraById(id: String)

    fun getCameraListHomeMode(): HomeMode

    fun getCameraListTitle(): String

    fun isCameraListDeviceSupported(device: DeviceInfoExt): Boolean

    fun getCameraListSummary(): String

    fun showCameraListPicker(context: Context, cameras: List<CameraItem>)

    /**
     * pairs must be an ArrayList, not any List. selectedCallback receives the picked pairs and
     * doneCallback is told when the list closes.
     */
    fun getCameraListFragment(
        pairs: ArrayList<SimpleDeviceCameraPair>,
        complete: Boolean,
        selectedCallback: ChannelSelectListener,
        doneCallback: CloseListener
    ): Fragment

    /**
     * Unlike the other factories, this one takes no CloseListener. The chosen cameras and a start
     * time come back together through callback.
     */
    fun createCameraListWithCalendar(
        startCal: Calendar,
        pairs: ArrayList<SimpleDeviceCameraPair>,
        complete: Boolean,
        callback: PlaybackChannelCallback
    ): Fragment

    /**
     * The same ArrayList requirement applies here. A pick goes to SinglePairCallback and
     * completion to CloseListener.
     */
    fun createCameraListSinglePicker(
        pairs: ArrayList<SimpleDeviceCameraPair>,
        allowMulti: Boolean,
        singleCallback: SinglePairCallback,
        doneCallback: CloseListener
    ): Fragment
}
