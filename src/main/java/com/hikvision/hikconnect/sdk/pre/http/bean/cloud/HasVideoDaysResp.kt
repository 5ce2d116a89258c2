package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The days that hold cloud videos.
 */
class HasVideoDaysResp : BaseRespV3()
