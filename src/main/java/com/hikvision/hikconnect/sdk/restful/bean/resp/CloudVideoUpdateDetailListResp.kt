package com.hikvision.hikconnect.sdk.restful.bean.resp

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Cloud video files in detail.
 */
class CloudVideoUpdateDetailListResp : BaseRespV3()
