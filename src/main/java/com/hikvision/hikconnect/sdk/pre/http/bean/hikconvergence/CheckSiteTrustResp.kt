package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Whether a site was trusted before.
 */
class CheckSiteTrustResp : BaseRespV3()
