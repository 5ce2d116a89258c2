package com.hikvision.hikconnect.network.bean

/**
 * The base of the cloud's older responses: resultCode 0 is success, any other code an error
 * described by resultDes. A body without resultCode reads as a failure.
 */
open class BaseResp : ProguardFree {
    var resultCode: Int = -100
    var resultDes: String? = null
}
