package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * Asks for the operation notices of a version.
 */
class SaasOperationRequest
