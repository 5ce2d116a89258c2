package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

import com.hikvision.hikconnect.network.bean.BaseResp

/**
 * The user's devices with cloud storage.
 */
class CloudDeviceListResp : BaseResp()
