/*
 * Holds each device's camera list in memory by serial, for the whole process; each member locks
 * the object, and an unknown serial reads as an empty list.
 */
package com.ys.devicemgr.model.camera

/**
 * The cameras last loaded from the cloud, by device, in channel order.
 */
object CameraCacheInfo {
    private val cameras = LinkedHashMap<String, List<CameraInfo>>()

    @Synchronized
    fun getAll(): List<CameraInfo> = cameras.values.flatten()

    @Synchronized
    fun get(deviceSerial: String?): List<CameraInfo> = cameras[deviceSerial].orEmpty()

    @Synchronized
    fun save(deviceSerial: String, list: List<CameraInfo>) {
        // Sorting here sets channel order whatever order the list arrives in, e.g. channels 3, 1,
        // 2 are stored as 1, 2, 3.
        cameras[deviceSerial] = list.sortedBy { it.channelNo }
    }

    @Synchronized
    fun retain(deviceSerials: Collection<String>) {
        cameras.keys.retainAll(deviceSerials.toSet())
    }

    @Synchronized
    fun remove(deviceSerial: String?) {
        cameras.remove(deviceSerial)
    }

    @JvmStatic
    @Synchronized
    fun clearCache() = cameras.clear()
}
