/*
 * Declares the ARouter provider contract for router device features. It covers reading and
 * refreshing a device list that may be null, registering device event listeners, and opening
 * device, preview, login or parameterised pages from a Context.
 */
package com.hikvision.hikconnect.hikrouter.api.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.DeviceBasicInfo
import unnamed.DeviceEventListener

interface IRouterDeviceBizApi : IProvider {
    fun getDeviceList(): List<DeviceInfoEx>?
    fun refreshDevices()
    fun registerListener(listener: DeviceEventListener)
    /**
     * The argument is untyped, so each implementation decides which kinds of value it accepts.
     */
    fun isSupported(data: Any): Boolean
    fun openDevicePage(activity: Context, deviceInfo: DeviceBasicInfo)
    fun getDeviceName(activity: Context, deviceInfo: DeviceBasicInfo): String
    fun onDeviceAdded(event: DeviceEventListener)
    fun release()
    fun startPreview(activity: Context, deviceInfo: DeviceBasicInfo)
    fun openLoginPage(activity: Context, tag: Int)
    fun openWithParams(activity: Context, action: String, params: MutableMap<String, Any>)
}
