/*
 * Keeps the cloud's device list in memory. fetch asks DeviceApi for the list, brings
 * DeviceCacheInfo and CameraCacheInfo in line with the answer, and then tells DbManager listeners
 * what was deleted and changed. Both getDeviceInfo requests read the cache for their local step
 * and call fetch for their remote step. A full fetch replaces the stored set; a one-serial fetch
 * touches only that device.
 */
package com.ys.devicemgr.data.datasource

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.ys.devicemgr.model.DeviceCacheInfo
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.camera.CameraCacheInfo
import com.ys.devicemgr.model.filter.DeviceFilter
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.db.DbManager
import com.ys.devicemgr.model.camera.CameraInfo

/**
 * The account's devices: stored in memory (DeviceCacheInfo), refreshed from the cloud.
 */
object DeviceRepository {

    /** Asks the cloud for the devices (all, or the one serial) and stores them with their cameras. */
    internal fun fetch(deviceSerial: String?): List<DeviceInfo> {
        // If execute throws, fetch stops here and both caches keep their old contents.
        val resp = RetrofitFactory.getRetrofit().create(DeviceApi::class.java).getDeviceList(deviceSerial).execute()
        val devices = resp.devices.orEmpty()
        val cameras = resp.cameras.orEmpty().groupBy { it.deviceSerial }
        // Collects the records to report as deleted. On a full fetch these are the cached devices
        // missing from the answer: a cache of {A, B} and an answer of {A} gives [B]. On a
        // one-serial fetch it is the cached device, and only when the cloud returned nothing for
        // it.
        val gone = if (deviceSerial == null) DeviceCacheInfo.getAll().filter { d -> devices.none { it.deviceSerial == d.deviceSerial } }
            else listOfNotNull(DeviceCacheInfo.get(deviceSerial).takeIf { devices.isEmpty() })
        // A full list replaces the device cache and drops the cameras of devices no longer listed.
        // An empty one-serial answer removes that device and its cameras.
        if (deviceSerial == null) {
            DeviceCacheInfo.saveAll(devices)
            CameraCacheInfo.retain(devices.map { it.deviceSerial })
        } else if (devices.isEmpty()) {
            DeviceCacheInfo.remove(deviceSerial)
            CameraCacheInfo.remove(deviceSerial)
        } else {
            devices.forEach { DeviceCacheInfo.save(it) }
        }
        // Overwrites each returned device's camera list; a device with no cameras in the answer
        // gets an empty list.
        devices.forEach { CameraCacheInfo.save(it.deviceSerial, cameras[it.deviceSerial].orEmpty()) }
        // Listeners on the stored records (the player's) hear what changed.
        if (gone.isNotEmpty()) DbManager.notifyDeleted(DeviceInfo::class.java, gone)
        // Every returned device is announced as changed, whether or not its fields differ.
        DbManager.notifyChanged(DeviceInfo::class.java, devices)
        DbManager.notifyChanged(CameraInfo::class.java, devices.flatMap { cameras[it.deviceSerial].orEmpty() })
        return devices
    }

    /** All the account's devices. */
    @JvmStatic
    fun getDeviceInfo(): BaseDataRequest<List<DeviceInfo>, Exception> =
        object : BaseDataRequest<List<DeviceInfo>, Exception>() {
            override fun rawLocal(preResult: List<DeviceInfo>?) = DeviceCacheInfo.getAll()

            override fun rawRemote(preResult: List<DeviceInfo>?) = fetch(null)
        }

    /** One device, when the account holds it and every filter accepts it. */
    @JvmStatic
    fun getDeviceInfo(deviceSerial: String?, vararg filters: DeviceFilter): BaseDataRequest<DeviceInfo, Exception> =
        object : BaseDataRequest<DeviceInfo, Exception>() {
            // A device a filter rejects reads as null, the same as an unknown serial.
            override fun rawLocal(preResult: DeviceInfo?) = DeviceCacheInfo.get(deviceSerial)?.takeIf { accepted(it) }

            // A null serial skips the cloud and yields null instead of fetching every device.
            override fun rawRemote(preResult: DeviceInfo?) =
                deviceSerial?.let { fetch(it).firstOrNull() }?.takeIf { accepted(it) }

            // With no filters, all() is true, so any held device is accepted.
            private fun accepted(device: DeviceInfo) = filters.all { it.accept(device) }
        }
}
