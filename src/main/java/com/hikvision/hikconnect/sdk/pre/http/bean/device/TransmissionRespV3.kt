package com.hikvision.hikconnect.sdk.pre.http.bean.device

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A device's answer passed on by the cloud.
 */
class TransmissionRespV3 : BaseRespV3()
