package com.hikvision.hikconnect.axiom2.eventbus

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp

/** The panel with this serial reported a new status. */
class RefreshAlarmHostStatusEvent(val deviceSerial: String?, val status: AlarmHostStatusResp?) {
    val alarmHostStatus: AlarmHostStatusResp.HostStatus? get() = status?.hostStatus
}
