/*
 * Unless changed, the request asks for at most 100 results from position 1, and Gson writes
 * subSysList under the key SubSysList.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SubsysConfigSearchReq{

    var searchID : String = "Test"
    var searchResultPosition : Int = 1
    var maxResults:Int = 100

    @SerializedName("SubSysList")
    var subSysList : List<Id>? = null
}
