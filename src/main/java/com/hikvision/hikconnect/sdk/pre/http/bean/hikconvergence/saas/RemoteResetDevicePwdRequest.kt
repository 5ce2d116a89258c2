/*
 * Request body naming a group, a device serial and a source, each of which defaults to an empty
 * string.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class RemoteResetDevicePwdRequest {
    var groupId = ""
    var deviceSerial = ""
    var source = ""
}
