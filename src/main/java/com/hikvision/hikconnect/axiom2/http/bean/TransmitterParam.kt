/*
 * Holds transmitter parameters; every field is nullable and starts unset.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class TransmitterParam {
    var wiredDetectorType: String? = null
    var accessModuleType: String? = null
    var id: Int? = null
    var zoneIDList:List<ZoneIdItem>?=null
}
