/*
 * Contract for agency device loading: refresh, clear, read the current device list, and add or
 * remove listeners for load results.
 */
package com.hikvision.hikconnect.gateway.box.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.AgencyDeviceListener

interface IAgencyDeviceLoadApi : IProvider {

    fun refreshDevices()

    fun clearDevice()

    fun getDeviceList(): List<DeviceInfoEx>

    fun addListener(listener: AgencyDeviceListener)

    fun removeListener(listener: AgencyDeviceListener)

}
