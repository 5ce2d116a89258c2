package com.hikvision.hikconnect.sdk.pre.http.bean.thermometry

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A page of thermometry records.
 */
class ThermometryMessageListResp : BaseRespSaaS()
