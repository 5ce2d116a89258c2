/*
 * Response model that adds a nullable terminal bind status object to the inherited base response
 * type.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.account

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.account.terminalbindV3.TerminalBindStatusInfoV3

class TerminalBindStatusRespV3 : BaseRespV3() {
    var terminalStatus: TerminalBindStatusInfoV3? = null
}
