package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Names of site groups and devices.
 */
class GroupDeviceResp : BaseRespV3()
