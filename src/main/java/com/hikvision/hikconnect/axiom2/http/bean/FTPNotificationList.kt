/*
 * Maps the same XML shape as FTPNotificationCapResp: inline FTPNotification entries, unknown
 * elements ignored, and a null list when none appear.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "FTPNotificationList", strict = false)
class FTPNotificationList : IsapiData {
    @field:ElementList(entry = "FTPNotification", inline = true, required = false)
    var ftpNotificationList: MutableList<FTPNotificationResp>? = null

}
