package com.hikvision.hikconnect.msg.api.model

import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedDevicesInfo
import java.io.Serializable

/**
 * A message of the installer service (SaaS).
 */
class SaasMessageInfo : Serializable {
    /** The kind (PushStatus.type). */
    var pushStatus: Int = 0
    /** The kind's own fields, as JSON text. */
    var other: String? = null
    /** The installer service's id of the message, the cloud's message id and the asking app's key. */
    var id: String = ""
    var ezvMsgId: String = ""
    var appKey: String? = null
    /** The site (group) it is about and the site's kind (1: a tenant's site). */
    var groupId: String = ""
    var siteCategoryEnum: Int? = null
    /** The devices it asks policies for, and the devices shared with another company. */
    var devices: MutableList<DevicesEntity> = ArrayList()
    var shared: SharedDevicesInfo = SharedDevicesInfo()
    /** The accounts the user picked to share the site's devices with (not sent anywhere). */
    @Transient
    var batchHcAccounts: List<ShareAccountSelectInfo>? = null
}
