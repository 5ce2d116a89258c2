package com.hikvision.hikconnect.alarmhost.axiom.model

/** One row of the alarm-host pages (no page reads its fields yet). */
class SelectZoneInfo
