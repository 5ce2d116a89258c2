/*
 * The status and mode of an add operation for a camera detector, with the zone ID it concerns.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class PircamAddStatusResp : BaseResponseStatusResp() {
	var zoneID: Int? = null
	var status: String? = null
	var mode: String? = null
}
