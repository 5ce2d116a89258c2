/*
 * Response whose data object is created eagerly and holds an integer ability list and detailed
 * SaasCountryAbility entries.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class SaaSCountryAbilityResp {
    var data: Data = Data()

    class Data {
        var abilityList: MutableList<Int> = mutableListOf()
        var detailsVos: MutableList<SaasCountryAbility> = mutableListOf()
    }
}
