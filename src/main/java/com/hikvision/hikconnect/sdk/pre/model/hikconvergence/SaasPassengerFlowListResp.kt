package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A page of passenger flow alarms.
 */
class SaasPassengerFlowListResp : BaseRespSaaS()
