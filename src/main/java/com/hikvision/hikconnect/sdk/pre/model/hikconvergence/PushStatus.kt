package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

/**
 * The installer-service notices that reach the account by push, by type.
 */
enum class PushStatus(val type: Int) {
    TRANSFER_GROUP(1),
    TRUST_RESOURCE(2),
    TRANSFER_OWNER(3)
}
