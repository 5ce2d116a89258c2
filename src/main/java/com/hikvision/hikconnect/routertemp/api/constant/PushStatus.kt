package com.hikvision.hikconnect.routertemp.api.constant

/** The kinds of the installer service's (SaaS) pushed messages, by type. */
enum class PushStatus(val type: Int) {
    TRANSFER_GROUP(1),
    TRUST_RESOURCE(2),
    TRANSFER_OWNER(3),
    CLOUD_ATTENDANCE_OVER(4)
}
