package com.hikvision.hikconnect.sdk.restful.model.cloudmgr

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A channel's cloud video filter rule.
 */
class CloudFilterRuleResp : BaseRespV3()
