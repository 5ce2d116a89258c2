package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * The number of SaaS messages.
 */
class SaasMessageCountResp : BaseRespSaaS()
