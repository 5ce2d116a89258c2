package com.hikvision.hikconnect.sdk.pre.http.bean.device.option

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A channel's alarm do-not-disturb state.
 */
class GetDisturbStateResponse : BaseRespV3()
