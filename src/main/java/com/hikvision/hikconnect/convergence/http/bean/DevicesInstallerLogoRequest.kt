/*
 * Request body that carries the serial numbers of several devices in one list.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class DevicesInstallerLogoRequest(
        val deviceSerials: List<String>
) : ProguardFree
