/*
 * Allowed picture counts per resolution, each read as a range from a JSON key that is not a valid
 * property name.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class PicNumObject {
	/**
	 * The first two keys use an asterisk and the third uses the letter x, so each key must match
	 * the JSON exactly.
	 */
	@SerializedName("160*120PicNum")
	var picNum160: RangeResp? = null

	@SerializedName("320*240PicNum")
	var picNum320: RangeResp? = null

	@SerializedName("640x480PicNum")
	var picNum640: RangeResp? = null
}
