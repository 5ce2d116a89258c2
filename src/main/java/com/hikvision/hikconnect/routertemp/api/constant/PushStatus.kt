package com.hikvision.hikconnect.routertemp.api.constant

/** The kinds of the installer service's (SaaS) pushed messages, by type. */
enum class PushStatus(val type: Int) {
    TRANSFER_GROUP(1),
    TRUST_RESOURCE(2),
    TRANSFER_OWNER(3),
    CLOUD_ATTENDANCE_OVER(4);

    companion object {
        /** The authorisation kind of a message's push status: a site transfer 1, an owner transfer 2, else (trust) 0. */
        @JvmStatic
        fun toAuthorizeType(pushStatus: Int): Int = when (pushStatus) {
            TRANSFER_GROUP.type -> 1
            TRANSFER_OWNER.type -> 2
            else -> 0
        }
    }
}
