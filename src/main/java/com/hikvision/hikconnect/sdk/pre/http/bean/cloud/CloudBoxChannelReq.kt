package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

/**
 * The box serials whose cloud channels are asked for.
 */
class CloudBoxChannelReq
