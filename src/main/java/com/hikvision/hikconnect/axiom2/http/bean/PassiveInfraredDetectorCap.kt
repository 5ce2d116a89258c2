/*
 * Infrared detector capabilities that add ceiling, combination and trigger-limit limits to the
 * base detector capabilities.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class PassiveInfraredDetectorCap :BaseDetectorCap(){
	/**
	 * Gson maps the capitalized JSON key to this property.
	 */
	@SerializedName("CeilingNode")
	var ceilingNode:CeilingNode? = null
	var combinedWithin:OptionNumberListResp? = null
	var triggerNumLimited: RangeResp? = null
}
