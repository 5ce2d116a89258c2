/*
 * Groups an output's selectable options and its pulse duration range; each is nullable.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class OutputCapObject {

    var scenarioSet: OptionListResp? = null

    var activationMode: OptionListResp? = null

    var contactStatus: OptionListResp? = null

    var pulseDuration: RangeResp? = null
}
