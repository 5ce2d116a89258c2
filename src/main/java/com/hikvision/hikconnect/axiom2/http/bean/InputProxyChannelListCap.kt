package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Holder of the XML option value the dial capability names InputProxyChannelListCap.OptValue.
 */
class InputProxyChannelListCap {
    /** Same shape as StreamingChannelCap.OptValue: opt attribute and text. */
    @org.simpleframework.xml.Root(strict = false)
    class OptValue {
        @field:org.simpleframework.xml.Attribute(name = "opt", required = false)
        var opt: String? = null

        @field:org.simpleframework.xml.Text(required = false)
        var value: String? = null
    }
}
