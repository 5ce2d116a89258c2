package com.hikvision.hikconnect.sdk.pre.http.bean.device.option

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Whether a device can be transferred.
 */
class DeviceTransableResp : BaseRespV3()
