/*
 * Reads an FTPNotificationList XML root whose FTPNotification entries sit directly under it with
 * no wrapper. Unknown elements are skipped, and the list stays null when there are no entries.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "FTPNotificationList", strict = false)
class FTPNotificationCapResp : IsapiData {
    @field:ElementList(entry = "FTPNotification", inline = true, required = false)
    var ftpNotificationList: MutableList<FTPNotificationResp>? = null

}
