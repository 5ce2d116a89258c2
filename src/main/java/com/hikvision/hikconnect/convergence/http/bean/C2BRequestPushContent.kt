/*
 * Push content bean for a trust-permission request; type, group name, id, source and description
 * are fixed private defaults, and only the camera list can be set.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class C2BRequestPushContent : ProguardFree {
    private var type = "trustPermission"
    private var groupName = "MySite"
    private var groupId = ""
    private var groupSource = "IPSC"
    var camera: List<CameraEntity>? = null
    private var groupDes = "des"

    class CameraEntity(
        val deviceSerial: String,
        val policy: String
    ) : ProguardFree
}
