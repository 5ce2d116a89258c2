package com.hikvision.hikconnect.sdk.restful.model.cloudmgr

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The answer to activating a cloud offer.
 */
class CloudActivateResp : BaseRespV3()
