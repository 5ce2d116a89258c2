package com.hikvision.hikconnect.axiom2.http.bean

/** Paging of an ISAPI search: position 0, up to 100 results. */
open class CommonSearchByPageReq {
    var searchID: String = "1"
    var searchResultPosition: Int = 0
    var maxResults: Int = 100
}
