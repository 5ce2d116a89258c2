package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * One site of the installer service.
 */
class SaasSiteInfoResp : BaseRespSaaS()
