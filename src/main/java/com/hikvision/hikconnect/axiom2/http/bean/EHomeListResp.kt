/*
 * Parses the direct Ehome children of EhomeList into EHomeInfo items; with none, ehomeList stays
 * null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "EhomeList", strict = false)
class EHomeListResp {

    @field:ElementList(inline = true, entry = "Ehome", required = false)
    var ehomeList: List<EHomeInfo>? = null

}
