package com.hikvision.hikconnect.sdk.pre.http.bean.device.remotelog

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A device's remote log permission.
 */
class DeviceRemoteLogResp : BaseRespV3()
