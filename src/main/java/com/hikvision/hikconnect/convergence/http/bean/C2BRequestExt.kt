/*
 * Request body bean carrying the operator's account fields, a time zone, a site name and a device
 * list, where each device holds permission codes.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.routertemp.api.arouter.ApplicationService

class C2BRequestExt : ProguardFree {
    var email: String? = null
    var userid: String? = null
    var hcAccount: String? = null  // 操作人的账号
    /**
     * Set when the object is constructed, from the appId of the ApplicationService found through
     * ARouter, as text, or empty when the service or its appId is null.
     */
    private var hcType = ARouter.getInstance().navigation(ApplicationService::class.java)?.appId?.toString().orEmpty()
    var trustType = 1 // 固定填写1
    var trustSource: Int = 0
    var timeZone: String? = null
    var siteName: String? = null
    var devices: List<DevicesEntity>? = null

    class DevicesEntity(
        val deviceSerial: String,
        val details: List<DetailsEntity>
    ) : ProguardFree

    class DetailsEntity(
        val permission: Int // 权限码
    ) : ProguardFree {
        val timeType: Int = -1
    }
}
