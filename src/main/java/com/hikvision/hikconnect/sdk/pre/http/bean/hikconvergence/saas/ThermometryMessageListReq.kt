package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * The filter of a thermometry record search.
 */
class ThermometryMessageListReq
