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
    PASSWORD_FREE_ENTRANCE_DOOR("PASSWORD_FREE_ENTRANCE_DOOR"),
    ROUTER("ROUTER"),
    ENTRANCE_DOOR("ENTRANCE_DOOR"),
    PYRONIX("PYRONIX"),
    INDOOR_STATION("INDOOR_STATION"),
    EXTERNAL_UNIT("EXTERNAL_UNIT"),
    W2S("W2S"),
    ACUSENCE("ACUSENCE"),
    OTHER("");

    /** The model's picture (a plain placeholder for every model). */
    val drawable1ResId: Int
        get() = com.hikvision.hikconnect.R.drawable.device_model_placeholder

    companion object {
        @JvmStatic
        fun getDeviceModel(category: String?): DeviceModel =
            values().firstOrNull { it != OTHER && it.category.equals(category, true) } ?: OTHER
    }
}
