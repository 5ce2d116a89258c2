package com.hikvision.hikconnect.sdk.restful.bean.resp

/** A device's login after its password was set on the LAN. */
class DeviceConfigRequest(val deviceSerial: String, val verificationCode: String)
