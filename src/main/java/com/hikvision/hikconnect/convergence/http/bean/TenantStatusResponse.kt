/*
 * Tenant flag for one device; both fields stay null until they are filled in.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class TenantStatusResponse() : ProguardFree {

    var deviceSerial: String? = null

    var tenant: Boolean? = null

}
