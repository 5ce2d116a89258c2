/*
 * Request body that wraps the target device type, id and operation inside a JSON "Detection"
 * object.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class FindMeReq {

    @SerializedName("Detection")
    var detection: Detection? = null

    class Detection {
        var exDevType: String? = null
        var id: Int? = null
        var operation: String? = null
    }

}
