/*
 * One ability entry with id, code, value and remark strings, and a type that defaults to 16.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class SaasCountryAbility {
    var id: String = ""
    var type: Int = 16
    var code = ""
    var value = ""
    var remark = ""
}
