package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The filter of a site device search.
 */
class SaasDeviceInfoParam
