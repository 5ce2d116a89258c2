package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Whether the user's cloud service is switched on.
 */
class CloudServiceSwitch : BaseRespV3()
