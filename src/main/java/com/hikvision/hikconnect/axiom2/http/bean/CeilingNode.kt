/*
 * Carries the option list of sensitivity levels for a ceiling module.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class CeilingNode{
    /**
     * 抗干扰LightCeilingModule敏感度等级，0-低，1-高
     */
    var sensitivityLevel: OptionListResp? = null
}
