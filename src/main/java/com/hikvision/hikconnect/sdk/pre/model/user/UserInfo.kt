package com.hikvision.hikconnect.sdk.pre.model.user

/**
 * The signed-in user's record, as the app stores it.
 */
open class UserInfo {
    var userId: String? = null
}
