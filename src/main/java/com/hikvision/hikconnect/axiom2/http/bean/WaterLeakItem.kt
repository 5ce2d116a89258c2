package com.hikvision.hikconnect.axiom2.http.bean

class WaterLeakItem : BaseDetectorItem() {
    var waterLeakAlarm: Boolean? = null

    /** Whether water is detected, as text; null when the detector names none. */
    fun getWaterLeakAlarm(context: android.content.Context): String? =
        waterLeakAlarm?.let { context.getString(if (it) unnamed.R.string.ax2_water_leak_alarm else unnamed.R.string.ax2_status_normal) }
    fun copy(): WaterLeakItem {
        return WaterLeakItem().also { super.copy(it) }
    }
}
