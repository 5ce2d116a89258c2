/*
 * Temperature-humidity detector settings on top of the base detector item, with a copy method and
 * a check for whether the temperature alarm is on.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class TemperatureHumidityDetectorItem : BaseDetectorItem() {
    var temperatureAlarm: String? = null
    var mode: String? = null
    var temperatureThreshold: Int? = null
    var humidity: Int? = null

    fun copy(): TemperatureHumidityDetectorItem {
        val newDetector = TemperatureHumidityDetectorItem()
        // The base class fills its own fields on the new instance first; this class's fields are
        // then assigned below.
        super.copy(newDetector)
        newDetector.temperatureAlarm = this.temperatureAlarm
        newDetector.mode = this.mode
        newDetector.temperatureThreshold = this.temperatureThreshold
        return newDetector
    }

    /**
     * Returns true only for a non-null value other than "off": null or "off" gives false, and "on"
     * gives true.
     */
    fun temperatureAlarmOpened() = (temperatureAlarm != null
            && temperatureAlarm != "off")
}
