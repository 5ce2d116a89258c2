/*
 * Simple XML model of the RacmCap capability element, with optional flags and counts.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, unknown child elements are ignored. With required = false, a missing
 * element leaves its field null instead of failing the parse.
 */
@Root(name = "RacmCap", strict = false)
class RacmCap : IsapiData {

    @field:Element(required = false, name = "isSupportLogDataPackage")
    var isSupportLogDataPackage: Boolean? = null

    /**
     * 是否支持代理接入
     */
    @field:Element(required = false, name = "iSptInputProxyChanCap")
    var iSptInputProxyChanCap: Boolean? = null

    /**
     * 代理通道组数量
     */
    @field:Element(required = false, name = "inputProxyNums")
    var inputProxyNums: Int? = null

    /**
     * 支持远程查询的天数
     */
    @field:Element(required = false, name = "logSearchTimeSpanNums")
    var logSearchTimeSpanNums: Int? = null

}
