package com.hikvision.hikconnect.devicesetting.relay.datasource

import com.hikvision.hikconnect.devicesetting.relay.datasource.bean.OutputSearchResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq

/** An alarm panel's relay outputs: their names, switching them and their states. */
interface RelayOutputDataSource {
    fun configRelayOutputInfo(deviceSerial: String?, id: Int, req: ConfigOutputInfo?)

    fun controlRelayOutput(deviceSerial: String?, id: Int, req: ControlOutputReq?)

    fun getRelayOutputStatus(deviceSerial: String): OutputSearchResp
}
