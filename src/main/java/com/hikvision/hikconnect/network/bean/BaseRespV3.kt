package com.hikvision.hikconnect.network.bean

/**
 * The base of the cloud's v3 responses: meta.code 200 is success, any other code an error.
 */
open class BaseRespV3 : ProguardFree {
    var meta: Meta = Meta()

    class Meta : ProguardFree {
        /** 0 until the server's meta is read, so a body without meta reads as a failure. */
        var code: Int = 0
        var message: String? = null
    }
}
