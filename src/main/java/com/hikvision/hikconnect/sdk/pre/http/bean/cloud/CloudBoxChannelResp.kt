package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A box's channels with cloud storage.
 */
class CloudBoxChannelResp : BaseRespSaaS()
