/*
 * Access event record whose fields are all nullable; getEventTimeUTC reformats the time portion of
 * eventTime.
 */
package com.hikvision.hikconnect.sdk.pre.model.device.entrace

data class HistoryInfo(
    val deviceSerail: String?,
    val deviceName: String?,//设备名称
    val eventTime: String?,//入禁事件发生时间
    val verifyMode: Int?,
    val locationName: String?,
    val attendancescopeId: String?,
    val attendancescopeName: String?

) {
    // Time part after "T", with its offset sign shown as " UTC-" / " UTC+"
    fun getEventTimeUTC(): String {
        if (eventTime == null) {
            return ""
        }
        // The string must contain exactly one "T"; otherwise the result is an empty string.
        val split = eventTime.split("T")
        if (split.size != 2) {
            return ""
        }
        val timePart = split[1]
        // For example, "2021-05-03T08:15:00+08:00" gives "08:15:00 UTC+08:00". Every "-" in the
        // time part is replaced, and a part with neither sign comes back unchanged.
        return if (timePart.contains("-"))
            timePart.replace("-", " UTC-")
        else
            timePart.replace("+", " UTC+")
    }
}
