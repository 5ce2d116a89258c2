/*
 * Lists detector test types, each holding the string form used for that type.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test.model

enum class DetectorTestTypeEnum(val value: String) {
    PIR("PIR"),
    GLASS_BREAK("Glass Break"),
    MAGNET("Magnet"),
    SHOCK("Shock"),
    TILT("Tilt"),
    Other("other");

    companion object {}
}
