package com.hikvision.hikconnect.sdk.restful.model.cloudmgr

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A list of cloud videos.
 */
class CloudVideoActListResp : BaseRespV3()
