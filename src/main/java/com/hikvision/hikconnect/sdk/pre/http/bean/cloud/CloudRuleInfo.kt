/*
 * Holds a rule string for one device channel, plus an optional list of validation errors, each
 * with a numeric code and a message.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

class CloudRuleInfo {
    var deviceSerial: String? = null
    var channelNo = 0
    var rule: String? = null

    /**
     * 规则校验时的错误对象列表,可为null
     */
    val errorCodes: List<RuleErrorInfo>? = null

    inner class RuleErrorInfo {

        var code = 0
        var msg = ""
    }
}
