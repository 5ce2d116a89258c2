/*
 * Request that pairs an optional account with a list of device serials, which is empty by default.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class SaaSCameraAbilityRequest {
    var hcAccount: SaaSAccountInfoRequest? = null
    var deviceSerials: MutableList<String> = mutableListOf()
}
