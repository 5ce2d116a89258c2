package com.hikvision.ys.pub.ap

/** How the app talks to a device over its own access point. */
enum class AP_TYPE {
    /** The maker's private protocol. */
    HIK_PRIVATE,
    /** The private protocol carrying ISAPI requests. */
    HIK_PRIVATE_ISAPI,
    /** The network SDK's pass-through. */
    NET_SDK_TRANS
}

/** Why the device's network is being configured. */
enum class NetConfigPurpose {
    DEVICE_ADD
}

/** How a device not yet activated is activated during the AP configuration. */
enum class ACTIVATE_MODE {
    DEFAULT_MODE
}

/**
 * The addresses a device answers on while it offers its own access point. The code gives no
 * address, so they point at this machine ([AP_DEVICE_HOST]).
 */
enum class FIXED_IP(vararg ports: IP_PORT) {
    WIRELESS_IPC_HC(IP_PORT(AP_DEVICE_HOST, 80)),
    WIRELESS_IPC_YS(IP_PORT(AP_DEVICE_HOST, 8000));

    val ipPorts: List<IP_PORT> = ports.toList()

    class IP_PORT(val ip: String, val port: Int)
}

const val AP_DEVICE_HOST = "127.0.0.1"
