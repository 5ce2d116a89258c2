package com.hikvision.hikconnect.sdk.pre.http.bean.thermometry

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * One thermometry record.
 */
class ThermometryMessageResp : BaseRespSaaS()
