package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

/**
 * The attendance result of one period of a day.
 */
class PeriodInfo
