/*
 * Carries the supported zone types as one OptionListResp.
 */
package com.hikvision.hikconnect.axiom2.http.bean

data class ExternalMagneticNode(
    var supportZoneType: OptionListResp? = null
)
