package com.hikvision.hikconnect.sdk.pre.http.bean.device.option

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The answer to a device transfer.
 */
class DeviceTransferResp : BaseRespV3()
