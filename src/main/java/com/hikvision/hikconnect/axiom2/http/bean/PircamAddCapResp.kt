/*
 * The status and mode options allowed when adding a camera detector, on top of the base response
 * status.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class PircamAddCapResp : BaseResponseStatusResp() {
	var status: OptionListResp? = null
	var mode: OptionListResp? = null
}
