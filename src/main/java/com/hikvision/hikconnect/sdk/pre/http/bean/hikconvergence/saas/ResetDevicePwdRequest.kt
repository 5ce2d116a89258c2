/*
 * Request body with an account, a device serial, a password and an auth flag that defaults to
 * true.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class ResetDevicePwdRequest {
    var hcAccount: BaseSaasAccountRequest? = null
    var auth = true
    var deviceSerial = ""
    var password = ""
}
