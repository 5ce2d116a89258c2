/*
 * One panic button type paired with its allowed polling option values.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class PanicButtonType {
	var panicButtonType:String? = null
	var pollingOptionEnable:OptionBooleanListResp? =null
}
