/*
 * Request body naming a detection operation and module, sent under the "Detection" JSON key.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class DetectionZoneReq {


    @SerializedName("Detection")
    var detection:DetectionZone?=null

    class DetectionZone{

        var operation:String?=null
        var module:String?=null
    }

}
