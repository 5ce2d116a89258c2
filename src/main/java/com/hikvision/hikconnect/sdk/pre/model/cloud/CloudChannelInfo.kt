package com.hikvision.hikconnect.sdk.pre.model.cloud

import com.hikvision.hikconnect.network.bean.BaseResp

/**
 * A channel's cloud storage state.
 */
class CloudChannelInfo : BaseResp()
