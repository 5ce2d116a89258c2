/*
 * Request with a nullable integer acceptance and a message id.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class SaasMoveDeviceSiteRequest {
    var acceptance : Int ?= null
    var msgId : String ?= null
}
