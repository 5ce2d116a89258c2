package com.hikvision.hikconnect.routertemp.api.model.saas

import java.io.Serializable

/** A policy asked for a device: its type, for how long (timeType) and whether the user grants it (isSelected 1). */
class ExpPolicyEntity : Serializable {
    var type: Int = 0
    var timeType: Int = 0
    var isSelected: Int = 0
    var isHidePermissionApply: Boolean = false
}
