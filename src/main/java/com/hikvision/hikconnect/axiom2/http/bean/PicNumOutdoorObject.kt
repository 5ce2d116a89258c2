/*
 * The same picture-count ranges as PicNumObject, but the JSON keys use the Unicode multiplication
 * sign between the dimensions.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class PicNumOutdoorObject {
	@SerializedName("160\u00d7120PicNum")
	var picNum160: RangeResp? = null

	@SerializedName("320\u00d7240PicNum")
	var picNum320: RangeResp? = null

	@SerializedName("640\u00d7480PicNum")
	var picNum640: RangeResp? = null
}
