package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The account behind a temporary user id.
 */
class UserInfoByTempResp : BaseRespV3() {
    var userName: String? = null
}
