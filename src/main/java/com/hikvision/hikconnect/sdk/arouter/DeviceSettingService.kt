/*
 * ARouter provider contract that opens device setting pages by serial, starts the line-switch page
 * for a result, and pushes a changed setting value.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceSettingService : IProvider {
    fun openDeviceSettingPage(context: Context, deviceSerial: String)
    fun gotoLineSwitchForResult(activity: Activity, requestCode: Int, deviceSerial: String, lineSwitchStatus: Int)
    fun updateDeviceSettingValue(deviceSerial: String?, changeType: Int)
    fun openDeviceSettingRename(context: Context, deviceSerial: String)
}
