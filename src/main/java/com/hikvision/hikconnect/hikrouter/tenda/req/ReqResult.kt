package com.hikvision.hikconnect.hikrouter.tenda.req

/**
 * The outcome of one router request: code 0 done, 1 wrong password, 10086 not logged in, 3001 the
 * router did not answer (the value until it does); data is the request's answer.
 */
class ReqResult<T> {
    var code: Int = 3001
    var msg: String? = null
    var data: T? = null

    operator fun component1() = code
    operator fun component2() = data
}
