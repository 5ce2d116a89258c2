/*
 * Capability flags, ranges and option lists that say which panic button settings the device
 * accepts and which values are allowed.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class PanicButtonTypeCap {
	var isNotSupportCrossZoneCfg:Boolean? = null
	var isNotSupportByPass:Boolean? = null
	var isSupportDoubleKnock:Boolean? = null
	var isSupportFindMe:Boolean? = null
	var isSupportSignalTest:Boolean? = null
	var isSupportZoneTest:Boolean? = null
	var confirmAlarmInterval:RangeResp? = null
	var workMode:OptionListResp? = null
	/**
	 * This is a range here, while PanicButtonItem holds the chosen relays as a list of integers.
	 */
	var supportAssociatedRelay:RangeResp? = null
	var triggerMode:OptionListResp? = null
	var accidentalPressProtection:OptionListResp? = null
	var panicButtonType:String? = null
	var pollingOptionEnable:OptionBooleanListResp? =null
}
