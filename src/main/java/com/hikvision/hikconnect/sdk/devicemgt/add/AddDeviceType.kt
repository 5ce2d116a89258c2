package com.hikvision.hikconnect.sdk.devicemgt.add

import unnamed.R

/**
 * The kinds of device the add flow knows, by id. A kind with a group is one of that group's
 * sub-types; a device's model (from its QR code) picks its kind by the model's prefix.
 */
enum class AddDeviceType(
    val id: Int,
    val deviceTypeName: Int,
    val group: Int = 0,
    private val modelPrefixes: Array<String> = emptyArray(),
    val isSupport5GWiFi: Boolean = false,
    val isSupportLineConnect: Boolean = false,
    /** How a device of this kind gets its Wi-Fi; null: the user chooses. */
    val netConfigType: NetConfigType? = null,
    /** What the reset hint tells of this kind's start-up (0: nothing). */
    val initTroduce: Int = 0
) {
    ALARM(1, R.string.add_type_alarm),
    ALARM_AX(2, R.string.add_type_alarm_ax, 1, arrayOf("DS-PWA")),
    ALARM_AX2(3, R.string.add_type_alarm_ax2, 1, arrayOf("DS-PWA96", "DS-PWA64", "DS-PWA48"), netConfigType = NetConfigType.AP_MODE),
    AX_HYBRID_PRO(4, R.string.add_type_ax_hybrid_pro, 1, arrayOf("DS-PHA")),
    IPC(10, R.string.add_type_ipc),
    WIRELESS_IPC(11, R.string.add_type_wireless_ipc, 10, arrayOf("DS-2CV"), isSupport5GWiFi = true,
        netConfigType = NetConfigType.AP_MODE, initTroduce = R.string.add_init_wireless_ipc),
    SMB_IPC(12, R.string.add_type_smb_ipc, 10, arrayOf("DS-2CD"), isSupportLineConnect = true,
        netConfigType = NetConfigType.AP_MODE),
    C6N_IPC(14, R.string.add_type_c6n_ipc, 10, arrayOf("CS-C6N"), netConfigType = NetConfigType.YS_AP_MODE,
        initTroduce = R.string.add_init_wireless_ipc),
    THERMAL_DETECTOR(13, R.string.add_type_thermal_detector, 10, arrayOf("DS-2TD")),
    ENTRACEDOOR_GENERAL(20, R.string.add_type_entrance_door, 0, arrayOf("DS-KV", "DS-KD", "DS-KH"), isSupportLineConnect = true,
        netConfigType = NetConfigType.AP_MODE);

    /** The device's picture on the add pages (one placeholder for every kind). */
    val bigDeviceImage: Int
        get() = R.drawable.device_model_placeholder

    /** The sub-types of this kind (empty for a kind that is no group). */
    val subTypes: List<AddDeviceType>
        get() = values().filter { it.group == id }

    companion object {
        @JvmStatic
        fun getDeviceTypeById(id: Int): AddDeviceType? = values().firstOrNull { it.id == id }

        /** The kind whose longest prefix the model starts with, or null. */
        @JvmStatic
        fun getDeviceTypeByModel(model: String): AddDeviceType? = values()
            .flatMap { type -> type.modelPrefixes.map { it to type } }
            .filter { model.startsWith(it.first, ignoreCase = true) }
            .maxByOrNull { it.first.length }?.second
    }
}
