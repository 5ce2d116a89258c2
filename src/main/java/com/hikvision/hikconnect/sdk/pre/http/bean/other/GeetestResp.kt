package com.hikvision.hikconnect.sdk.pre.http.bean.other

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The parameters of the Geetest check.
 */
class GeetestResp : BaseRespV3()
