/*
 * Immutable history record of a device event; its derived eventTimeUTC reformats the time part of
 * eventTime.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

data class HistoryInfo(
        val deviceSerail: String?,
        val deviceName: String?,
        val eventTime: String?,
        val verifyMode: Int?,
        val locationName: String?,
        val attendancescopeId: String?,
        val attendancescopeName: String?

) {
    /**
     * Takes the text after the single 'T' and turns its offset sign into a UTC label, e.g.
     * 2020-01-01T08:00:00+08:00 gives 08:00:00 UTC+08:00. A null eventTime, or one that doesn't
     * split into exactly two parts, gives an empty string.
     */
    val eventTimeUTC: String
        get() {
            return eventTime?.run {
                val splitArray = split("T")
                return if (splitArray.size == 2) {
                    val zone = splitArray[1]
                    val time = if (zone.contains("-")) {
                        splitArray[1].replace("-", " UTC-")
                    } else {
                        splitArray[1].replace("+", " UTC+")
                    }
                    time
                } else ""
            } ?: ""
        }
}
