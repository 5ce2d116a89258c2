package com.hikvision.hikconnect.flow.control.filter.model

/** An entry of a passenger flow filter (a group or a device): its name, id, icon and whether it is picked. */
class FilterItemInfo {
    var name: String? = null
    var id: String? = null
    var selected: Boolean = false
    var iconRes: Int = 0
}
