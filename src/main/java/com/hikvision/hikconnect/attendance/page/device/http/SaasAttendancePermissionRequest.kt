/*
 * Bundles a device serial and an integer permission type into one ProguardFree request object.
 */
package com.hikvision.hikconnect.attendance.page.device.http

import com.hikvision.hikconnect.network.bean.ProguardFree

 class SaasAttendancePermissionRequest (private val deviceSerial: String, private val permissionType: Int):
    ProguardFree
