/*
 * Holds a power level string for each band, both empty by default, plus an integer oldDevType that
 * defaults to 0.
 */
package com.hikvision.hikconnect.hikrouter.entity

class WifiStrengthBean {
    var powerLevel24: String = ""
    var powerLevel58: String = ""
    var oldDevType: Int =0
    override fun toString(): String {
        return "WifiStrengthBean(powerLevel24='$powerLevel24', powerLevel58='$powerLevel58',oldDevType='$oldDevType')"
    }
}
