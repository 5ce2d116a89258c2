/*
 * Keeps device online flags in the shared EntranceStatusCache maps and reads both maps back by
 * serial. It starts a DeviceStatusTask on the thread pool only when a device changes to online.
 */
package com.hikvision.hikconnect.entrance.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.ThreadManager
import unnamed.DeviceStatusTask
import unnamed.EntranceStatusCache

@Route(path = "/entrance/status/service")
class IEntranceStatusServiceImpl : IEntranceStatusService {

    override fun init(context: Context) {
    }

    override fun updateDeviceStatus(deviceInfo: DeviceInfoEx) {
        if (!deviceInfo.isOnline) {
            // Offline always overwrites the entry, so the next online report will pass the check
            // below and start a task again.
            EntranceStatusCache.deviceStatusMap[deviceInfo.deviceSerial] = 1
        } else {
            // 尚未记录为在线时，标记在线并执行任务
            if (EntranceStatusCache.deviceStatusMap[deviceInfo.deviceSerial] != 0) {
                EntranceStatusCache.deviceStatusMap[deviceInfo.deviceSerial] = 0
                ThreadManager.getPool().execute(DeviceStatusTask(deviceInfo, 1))
            }
        }
    }

    override fun getEntranceStatus(deviceSerial: String): Int {
        return EntranceStatusCache.entranceStatusMap[deviceSerial] ?: -1
    }

    override fun getDeviceStatus(deviceSerial: String): Int {
        return EntranceStatusCache.deviceStatusMap[deviceSerial] ?: -1
    }
}
