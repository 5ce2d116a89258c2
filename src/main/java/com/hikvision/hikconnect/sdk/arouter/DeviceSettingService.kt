package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceSettingService : IProvider {
    fun openDeviceSettingPage(context: Context, s: String)
    fun gotoLineSwitchForResult(activity: Activity, i: Int, s: String, i2: Int)
    fun updateDeviceSettingValue(str: String?, i: Int)
    fun openDeviceSettingRename(context: Context, s: String)
}
