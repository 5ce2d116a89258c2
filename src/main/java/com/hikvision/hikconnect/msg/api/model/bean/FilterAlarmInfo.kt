package com.hikvision.hikconnect.msg.api.model.bean

/**
 * One alarm of a filtered alarm search.
 */
class FilterAlarmInfo
