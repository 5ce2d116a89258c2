/*
 * Request body carrying the list of device serial numbers for this cloud encryption call.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device

import com.hikvision.hikconnect.network.bean.ProguardFree

class CloudDeviceEnableCloseEncryptReq(
    val deviceSerialList: ArrayList<String>
) : ProguardFree
