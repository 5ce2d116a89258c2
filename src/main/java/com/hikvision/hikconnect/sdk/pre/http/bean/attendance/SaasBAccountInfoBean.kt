package com.hikvision.hikconnect.sdk.pre.http.bean.attendance

/**
 * The installer account a device is bound to.
 */
class SaasBAccountInfoBean
