package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A page of SaaS messages.
 */
class SaaSMessageListResp : BaseRespSaaS()
