/*
 * Gson-mapped tamper input entry holding its id, enabled flag and mode.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class TamperInputItem {
    var tamperInput:TamperInput? = null
    class TamperInput{
        var id:Int?= null
        var enabled:Boolean? = null
        var mode:String? = null
    }
}
