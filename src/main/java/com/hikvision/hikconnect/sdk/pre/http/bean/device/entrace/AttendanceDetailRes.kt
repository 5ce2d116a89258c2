package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * Attendance details of a period.
 */
class AttendanceDetailRes : BaseRespSaaS()
