package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Sites not trusted yet.
 */
class DeviceToBeManagementResp : BaseRespV3()
