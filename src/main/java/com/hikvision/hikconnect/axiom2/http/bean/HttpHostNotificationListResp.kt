/*
 * inline = true collects repeated HttpHostNotification elements directly under the root, with no
 * wrapping list element.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "HttpHostNotificationList", strict = false)
class HttpHostNotificationListResp {

    @field:ElementList(entry = "HttpHostNotification", inline = true, required = false)
    var notificationList: List<HttpHostNotificationResp>? = null
}
