/*
 * Lists the event kinds a push channel can report, each paired with the string resource used as
 * its label. resId holds only a string resource id, so a label comes from getString(resId).
 * values() and ordinal follow the declaration order below, so reordering constants changes both.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.model

import unnamed.AxiomStrings

/** The event kinds a notification channel can send, with their shown names. */
enum class PushItemTypeEnum(val resId: Int) {
    ZONE_ALARM_TAMPER(AxiomStrings.ax2_push_zone_alarm_tamper),
    LIFE_SECURITY(AxiomStrings.ax2_push_life_security),
    SYSTEM_STATUS(AxiomStrings.ax2_push_system_status),
    OPERATE_EVENT(AxiomStrings.ax2_push_operate_event),
    EXT_DEVICE_TAMPER(AxiomStrings.ax2_push_ext_device_tamper),
    PANEL_TAMPER(AxiomStrings.ax2_push_panel_tamper),
    EMERGENCY_ALARM(AxiomStrings.ax2_push_emergency_alarm),
    MEDICAL_ALARM(AxiomStrings.ax2_push_medical_alarm),
    GAS_ALARM(AxiomStrings.ax2_push_gas_alarm),
    FIRE_ALARM(AxiomStrings.ax2_push_fire_alarm),
    PANEL_STATUS(AxiomStrings.ax2_push_panel_status),
    EXT_DEVICE_STATUS(AxiomStrings.ax2_push_ext_device_status),
    DETECTOR_STATUS(AxiomStrings.ax2_push_detector_status),
    SMART_ALARM(AxiomStrings.ax2_push_smart_alarm),
    ALARM_TAMPER(AxiomStrings.ax2_push_alarm_tamper)
}
