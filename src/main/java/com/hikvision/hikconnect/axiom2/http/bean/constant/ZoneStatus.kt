package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.R

/** A zone's state as the panel names it, with its text. */
enum class ZoneStatus(val status: String, val strId: Int) {
    NORMAL("normal", R.string.ax2_status_normal),
    TRIGGER("trigger", R.string.ax2_zone_status_trigger),
    BREAK_DOWN("breakDown", R.string.ax2_zone_status_break_down),
    OFFLINE("offline", R.string.ax2_status_offline);

    companion object {
        fun fromStatus(status: String?): ZoneStatus = values().firstOrNull { it.status == status } ?: NORMAL
    }
}
