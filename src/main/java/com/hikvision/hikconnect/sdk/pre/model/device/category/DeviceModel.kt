package com.hikvision.hikconnect.sdk.pre.model.device.category

/**
 * The kind of a device, read from the category that the cloud lists it under.
 */
enum class DeviceModel(val category: String) {
    IPC("IPC"),
    NVR("NVR"),
    DVR("DVR"),
    AXIOM2("AXIOM2"),
    CLOUD_HOST("CLOUD_HOST"),
    OTHER("");

    companion object {
        @JvmStatic
        fun getDeviceModel(category: String?): DeviceModel =
            values().firstOrNull { it != OTHER && it.category.equals(category, true) } ?: OTHER
    }
}
