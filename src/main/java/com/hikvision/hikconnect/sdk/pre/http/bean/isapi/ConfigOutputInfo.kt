package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.hikvision.hikconnect.network.bean.ProguardFree

/** The body of an ISAPI output's configuration (PUT /ISAPI/SecurityCP/Configuration/outputs/{id}?format=json). */
class ConfigOutputInfo : ProguardFree {
    var Output: OutputConfig = OutputConfig()

    class OutputConfig : ProguardFree {
        var id: Int = 0
        var name: String? = null
    }
}
