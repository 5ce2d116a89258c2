package com.hikvision.hikconnect.sdk.restful.model.cloudmgr

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The labels of cloud videos of a day.
 */
class CloudVideoLabelResp : BaseRespV3()
