/*
 * Builds an "app_fps" event whose constructor values Gson serializes under the keys "fps" and
 * "pn".
 */
package com.hikvision.hikconnect.log.dclog.event

import com.google.gson.annotations.SerializedName

class AppFpsEvent(fps: Int, pageName:String?) : HCEvent("app_fps") {

    @SerializedName("fps")
    var fps: Int = 0

    @SerializedName("pn")
    var pageName: String? = null


    init {
        this.fps= fps
        this.pageName = pageName
    }
}
