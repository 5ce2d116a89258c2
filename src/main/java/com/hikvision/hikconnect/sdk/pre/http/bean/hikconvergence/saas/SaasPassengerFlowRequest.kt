package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The filter of a passenger flow search: one page of the newest alarms.
 */
class SaasPassengerFlowRequest(val pageIndex: Int, val pageSize: Int)
