/*
 * Contract for a routed provider that records device online state and returns the cached entrance
 * status and device status for each serial, giving -1 when nothing is cached.
 */
package com.hikvision.hikconnect.entrance.api.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

interface IEntranceStatusService : IProvider {
    /**
     * 更新设备在线状态
     */
    fun updateDeviceStatus(deviceInfo: DeviceInfoEx)

    /**
     * 获取入口状态
     * 无缓存时返回-1
     */
    fun getEntranceStatus(deviceSerial: String): Int

    /**
     * 获取设备在线状态（1 离线，0 在线）
     * 无缓存时返回-1
     */
    fun getDeviceStatus(deviceSerial: String): Int
}
