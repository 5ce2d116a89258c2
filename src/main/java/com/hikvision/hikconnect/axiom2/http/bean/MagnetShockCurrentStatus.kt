/*
 * Three nullable live state flags; a key missing from the reply stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class MagnetShockCurrentStatus{
    var magnetOpenStatus: Boolean? = null
    var magnetTiltStatus: Boolean? = null
    var magnetShockStatus: Boolean? = null
}
