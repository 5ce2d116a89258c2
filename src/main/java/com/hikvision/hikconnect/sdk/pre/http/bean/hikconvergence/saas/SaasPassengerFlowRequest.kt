package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The filter of a passenger flow search.
 */
class SaasPassengerFlowRequest
