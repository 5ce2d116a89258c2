/*
 * Ties each consumption mode's string value to its title and description string resources, and
 * from turns a string back into a mode.
 */
package com.hikvision.hikconnect.devicesetting.widget

import unnamed.StringRes2

enum class ConsumptionModeEnum(
    val value: String,
    val title: Int,
    val description: Int
) {

    LOW_POWER("lowPowerConsumption", StringRes2.device_setting_consumption_mode_low_name, StringRes2.device_setting_consumption_mode_low_desc),
    SLEEP_WAKEUP("sleepOrWakeup", StringRes2.device_setting_consumption_mode_snap, StringRes2.device_setting_consumption_mode_snap_title),
    FULL_POWER("fullPowerConsumption", StringRes2.device_setting_consumption_mode_full_power, StringRes2.device_setting_consumption_mode_full_power_desc);

    /**
     * Matching is exact: "sleepOrWakeup" gives SLEEP_WAKEUP, while "sleep" or "SleepOrWakeup"
     * gives FULL_POWER.
     */
    companion object {

        // Unknown values fall back to FULL_POWER
        @JvmStatic
        fun from(value: String): ConsumptionModeEnum = values().find { it.value == value } ?: FULL_POWER
    }
}
