/*
 * Callback body with a device serial, group id, success flag, error code and description, all
 * nullable and null by default.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class SaasModifyPasswordCallbackRequest {
	var deviceSerial: String? = null
	var groupId: String? = null
	var success: Boolean? = null
	var errorCode: String? = null
	var describe: String? = null
}
