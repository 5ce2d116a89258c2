package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

/**
 * Asks for the installer account of a device.
 */
class SaasBAccountInfoRequest
