package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The sites that devices belong to.
 */
class DeviceSiteListResp : BaseRespV3()
