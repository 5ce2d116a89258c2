package com.hikvision.hikconnect.gateway.box.http.request

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * An ISAPI request for a device behind a box, which the box passes on: "METHOD path\r\nbody".
 */
class AgencyIsapiParam(var boxSerial: String, var deviceIndex: String, var request: String) : ProguardFree
