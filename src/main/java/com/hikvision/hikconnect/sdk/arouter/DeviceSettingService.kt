package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

interface DeviceSettingService : IProvider {
    fun openDeviceSettingPage(context: Context, s: String)
    fun gotoLineSwitchForResult(activity: Activity, i: Int, s: String, i2: Int)
    fun startDeviceSettingForResult(activity: Activity, j: Long, i: Int)
    fun gotoChooseTimeZoneForResult(activity: Activity, i: Int, i2: Int)
    fun openDeviceSettingTab(context: Context, s: String, i: Int)
    fun openDeviceInfoSetting(context: Context, deviceInfoExt: DeviceInfoExt)

    /**
     * Each list may be null and each element may be null, so check both levels before reading. z
     * is the first callback argument.
     */
    fun loadDeviceSettingDetails(
        str: String,
        func5: (
            z: Boolean,
            arrayList: ArrayList<Boolean?>?,
            arrayList2: ArrayList<String?>?,
            arrayList3: ArrayList<Int?>?
        ) -> Unit
    )

    fun openDeviceSettingSwitch(context: Context, s: String, z: Boolean)
    fun updateDeviceSettingValue(str: String?, i: Int)
    fun openDeviceSettingById(context: Context, j: Long)
    /**
     * The flag defaults true and false apply only from Kotlin. Implementations inherit them and
     * cannot change them.
     */
    fun openDeviceSettingWithFlags(context: Context, s: String, z: Boolean = true, z2: Boolean = false)
    /**
     * Both callback values are nullable, so handle null separately from false or an empty string.
     */
    fun loadDeviceSettingName(str: String, func2: (z: Boolean?, str: String?) -> Unit)
    fun openDeviceSettingInfo(context: Context, deviceInfoEx: DeviceInfoEx)
    fun openDeviceSettingAlert(context: Context, s: String, z: Boolean)
    fun startDeviceSettingActivity(activity: Activity, s: String, i: Int)
    fun queryDeviceSettingCallback(
        str: String,
        z: Boolean,
        i: Int,
        func3: (z3: Boolean?) -> Unit
    )

    fun openDeviceSettingFromActivity(activity: Activity, s: String)
    fun openDeviceSettingSecure(context: Context, str: String, str2: String, arrayList: Boolean)
    fun openDeviceSettingDetail(context: Context, s: String)
    fun closeDeviceSetting(context: Context)
    fun openDeviceSettingRename(context: Context, s: String)
    /**
     * Either Boolean in the callback may be null.
     */
    fun queryDeviceSettingState(
        str: String,
        i: Int,
        func3: (z: Boolean?, z2: Boolean?) -> Unit
    )

    fun openDeviceSettingNetwork(context: Context, s: String, z: Boolean)
}
