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

/**
 * The nested callbacks are Kotlin interfaces without the fun modifier, so Kotlin callers need
 * object expressions, not lambdas.
 */
interface CameraListService : IProvider {
    interface ListLoadCallback {
        /**
         * cameras may be null, so handle null as well as an empty list.
         */
        fun onListLoaded(cameras: List<SimpleDeviceCameraPair>?, index: Long)
    }

    interface SelectedPairsCallback {
        fun onSelectedPairs(pairs: List<SimpleDeviceCameraPair>)
    }

    interface SinglePairCallback {
        fun onSinglePairSelected(pair: SimpleDeviceCameraPair)
    }

    interface DoneCallback {
        fun onDone()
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
     * Takes ArrayList rather than List, so a read-only List must be copied into an ArrayList
     * before the call.
     */
    fun createCameraListSelector(
        pairs: ArrayList<SimpleDeviceCameraPair>,
        complete: Boolean,
        selectedCallback: SelectedPairsCallback,
        doneCallback: DoneCallback
    ): Fragment

    fun createCameraListWithCalendar(
        startCal: Calendar,
        pairs: ArrayList<SimpleDeviceCameraPair>,
        complete: Boolean,
        callback: ListLoadCallback
    ): Fragment

    /**
     * The same ArrayList requirement applies here. A pick goes to SinglePairCallback and
     * completion to DoneCallback.
     */
    fun createCameraListSinglePicker(
        pairs: ArrayList<SimpleDeviceCameraPair>,
        allowMulti: Boolean,
        singleCallback: SinglePairCallback,
        doneCallback: DoneCallback
    ): Fragment
}
