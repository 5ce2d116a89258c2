/*
 * Request body listing device serials; the list starts empty and is replaced by assignment.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class TenantStatusRequest() : ProguardFree {

    var deviceSerials = listOf<String>()

}
