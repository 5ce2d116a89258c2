/*
 * Request body naming the control mode for a network test.
 */
package com.hikvision.hikconnect.axiom2.http.bean

/**
 * 网络测试
 */
class NetTestReq {

    var controlMode: String? = null

}
