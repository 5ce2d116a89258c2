/*
 * Converts device rows reported by the database listener into DeviceInfoEx objects and sends them
 * to the player event callback. Changed rows go out as one insert-or-update batch and deleted rows
 * as one delete batch.
 */
package com.hikvision.hikconnect.hcplayer.arouter.impl

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerEventCallback
import com.ys.devicemgr.model.DeviceInfo
import com.ys.ezdatasource.db.DbListener

/**
 * 设备数据变更监听
 * @see IPlayerEventCallback
 */
class DeviceChangeListener(private val callback: IPlayerEventCallback?) : DbListener {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(list: List<*>) {
        val changes = ArrayList<DeviceInfoEx>()
        (list as List<DeviceInfo>).forEach {
            changes.add(DeviceInfoExt(it).deviceInfoEx)
        }
        callback?.onDeviceInsertOrUpdate(changes)
    }

    /**
     * Deleted rows are wrapped the same way as changed ones, so the callback gets full
     * DeviceInfoEx objects for removed devices, and an empty list still triggers a call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onDeleted(list: List<*>) {
        val deletes = ArrayList<DeviceInfoEx>()
        (list as List<DeviceInfo>).forEach {
            deletes.add(DeviceInfoExt(it).deviceInfoEx)
        }
        callback?.onDeviceDelete(deletes)
    }
}
