/*
 * Response listing Data entries, each of which pairs a device serial with an integer state value.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class CloudDeviceEnableCloseEncryptResp(
    val data: ArrayList<Data>
) : BaseRespSaaS() {

    class Data(
        val deviceSerial: String,
        val state: Int
    )
}
