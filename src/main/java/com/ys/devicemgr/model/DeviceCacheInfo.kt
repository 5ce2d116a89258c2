/*
 * Holds devices in memory by serial, for the whole process; each member locks the object, and
 * getAll hands out a copy.
 */
package com.ys.devicemgr.model

/**
 * The devices last loaded from the cloud, in the cloud's order.
 */
object DeviceCacheInfo {
    private val devices = LinkedHashMap<String, DeviceInfo>()

    @Synchronized
    fun getAll(): List<DeviceInfo> = devices.values.toList()

    @Synchronized
    fun get(deviceSerial: String?): DeviceInfo? = devices[deviceSerial]

    @Synchronized
    fun saveAll(list: List<DeviceInfo>) {
        devices.clear()
        // A duplicate serial keeps the later record, but at the earlier record's place in the
        // order.
        list.forEach { devices[it.deviceSerial] = it }
    }

    @Synchronized
    fun save(device: DeviceInfo) {
        devices[device.deviceSerial] = device
    }

    @Synchronized
    fun remove(deviceSerial: String?) {
        devices.remove(deviceSerial)
    }

    @JvmStatic
    @Synchronized
    fun clearCache() = devices.clear()
}
