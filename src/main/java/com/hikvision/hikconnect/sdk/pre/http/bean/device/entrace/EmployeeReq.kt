/*
 * Request body carrying only a nullable employee identifier string.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

data class EmployeeReq(
    var employeeId: String?
)
