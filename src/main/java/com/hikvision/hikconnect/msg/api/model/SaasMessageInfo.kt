package com.hikvision.hikconnect.msg.api.model

import java.io.Serializable

/**
 * A message of the installer service (SaaS).
 */
class SaasMessageInfo : Serializable {
    /** The kind (PushStatus.type). */
    var pushStatus: Int = 0
    /** The kind's own fields, as JSON text. */
    var other: String? = null
}
