package com.hikvision.hikconnect.sdk.restful.model.cloudmgr

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Faces detected in cloud videos.
 */
class CloudVideoFaceResp : BaseRespV3()
