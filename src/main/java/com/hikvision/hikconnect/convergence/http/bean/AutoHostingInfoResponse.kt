/*
 * Response bean holding a site name and a group id, both empty strings by default.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class AutoHostingInfoResponse : ProguardFree {
    var siteName: String = ""
    var groupId: String = ""
}
