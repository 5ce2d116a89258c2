package com.hikvision.hikconnect.sdk.pre.http.bean.device.operate

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A device found by serial.
 */
class SearchDeviceResp : BaseRespV3()
