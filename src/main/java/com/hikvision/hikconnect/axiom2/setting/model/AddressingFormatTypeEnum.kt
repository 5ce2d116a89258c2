package com.hikvision.hikconnect.axiom2.setting.model

/** How a server is addressed: by host name or by IPv4 address. */
enum class AddressingFormatTypeEnum(val key: Int) {
    IP(0),
    HOSTNAME(1)
}
