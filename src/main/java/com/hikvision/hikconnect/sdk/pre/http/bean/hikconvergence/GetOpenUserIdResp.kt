/*
 * Response that adds a single nullable openUserId string to the base fields.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

import com.hikvision.hikconnect.network.bean.BaseRespV3

class GetOpenUserIdResp: BaseRespV3() {
    var openUserId: String? = null
}
