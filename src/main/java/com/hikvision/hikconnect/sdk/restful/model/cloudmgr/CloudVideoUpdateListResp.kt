package com.hikvision.hikconnect.sdk.restful.model.cloudmgr

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Cloud videos added per day.
 */
class CloudVideoUpdateListResp : BaseRespV3()
