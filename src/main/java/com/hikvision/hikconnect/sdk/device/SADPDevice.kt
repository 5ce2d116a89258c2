package com.hikvision.hikconnect.sdk.device

import java.io.Serializable

/** A device found on the phone's network by SADP discovery: where to reach it. */
class SADPDevice(val serialNo: String, val ip: String, val port: Int) : Serializable
