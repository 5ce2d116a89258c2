package com.hikvision.hikconnect.gateway.box.http.request

import com.hikvision.hikconnect.network.bean.ProguardFree

/** A new name for a device behind a box. */
class AgencyDeviceSetNameParam(var deviceName: String = "") : ProguardFree
