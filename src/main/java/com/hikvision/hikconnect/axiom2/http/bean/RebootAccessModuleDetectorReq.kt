/*
 * Holds an operation, an access module ID and type, and a wired detector type.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class RebootAccessModuleDetectorReq {
    var operation:String? = null
    var accessModuleID:Int? = null
    var accessModuleType:String? = null
    var wiredDetectorType:String? = null

}
