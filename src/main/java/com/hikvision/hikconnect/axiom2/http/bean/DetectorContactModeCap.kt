/*
 * Capability reply giving a detector's contact mode and allowed pulse sensitivity values.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class DetectorContactModeCap {

    //磁簧接触类型
    var detectorContactMode:String? = null

    var pulseSensitivity:List<String>? = null

}
