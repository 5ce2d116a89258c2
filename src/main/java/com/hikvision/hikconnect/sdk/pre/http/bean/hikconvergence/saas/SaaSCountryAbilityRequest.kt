/*
 * Request body holding one country string, which is empty unless set.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class SaaSCountryAbilityRequest {
    var countryEnum: String = ""
}
