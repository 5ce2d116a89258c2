// Stand-in for the router maker's SDK: builds the protocol's request frames (JSON: id, cmd, data).
package com.hikvision.router.network.net.socket

import com.google.gson.Gson
import com.hikvision.router.network.net.bean.router.EnergyLed
import com.hikvision.router.network.net.bean.router.EnergyTimer
import com.hikvision.router.network.net.bean.router.HandQosGetParam
import com.hikvision.router.network.net.bean.router.UpdatePwd
import com.hikvision.router.network.net.bean.router.WiFiPower

class RequestFactory private constructor() {

    /** The frame of command [cmd] with request id [id] and its [data]. */
    fun build(id: Int, cmd: String, data: Any? = null): ByteArray =
        Gson().toJson(mapOf("id" to id, "cmd" to cmd, "data" to data)).toByteArray()

    fun getPasswdSta(id: Int) = build(id, "getPasswdSta")
    fun getOlHostList(id: Int) = build(id, "getOlHostList")
    fun doUpdatePwd(id: Int, pwd: UpdatePwd) = build(id, "doUpdatePwd", pwd)
    fun getWirelessTimer(id: Int) = build(id, "getWirelessTimer")
    fun setWirelessTimer(id: Int, timer: EnergyTimer) = build(id, "setWirelessTimer", timer)
    fun getSafeInfo(id: Int) = build(id, "getSafeInfo")
    fun getRouterLed(id: Int) = build(id, "getRouterLed")
    fun setRouterLed(id: Int, led: EnergyLed) = build(id, "setRouterLed", led)
    fun getWiFiChannelStatus(id: Int) = build(id, "getWiFiChannelStatus")
    fun doWiFiChannelOpti(id: Int) = build(id, "doWiFiChannelOpti")
    fun doSysReset(id: Int) = build(id, "doSysReset")
    fun doSysReboot(id: Int) = build(id, "doSysReboot")
    fun getWiFiStrength(id: Int) = build(id, "getWiFiStrength")
    fun setWiFiStrength(id: Int, power: WiFiPower) = build(id, "setWiFiStrength", power)
    fun getWanConnType(id: Int) = build(id, "getWanConnType")
    fun getHandQos(id: Int, param: HandQosGetParam) = build(id, "getHandQos", param)

    companion object {
        private val instance = RequestFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
