/*
 * Holds a parsed output status search. OutputSearch wraps the search id, match count and list;
 * each list item wraps one Output with its id, name and status. RelayOutputActivity unwraps items
 * one by one and skips items with no Output.
 */
package com.hikvision.hikconnect.devicesetting.relay.datasource.bean

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.bean.ProguardFree

/** A panel's answer to an output status search (POST /ISAPI/SecurityCP/status/outputStatus). */
class OutputSearchResp : BaseResponseStatusResp() {
    var OutputSearch: Search? = null

    class Search : ProguardFree {
        var searchID: String? = null
        var totalMatches: Int = 0
        var OutputList: List<OutputItem>? = null
    }

    class OutputItem : ProguardFree {
        var Output: Output? = null
    }

    class Output : ProguardFree {
        var id: Int = 0
        var name: String? = null
        /** "on" or "off". */
        var status: String? = null
    }
}
