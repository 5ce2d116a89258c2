/*
 * Request body for a user-info query: only sessionId is required, and every other field may be
 * null.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class UserInfoRequest(
    val userName: String?,
    val email: String?,
    val phone: String?,
    val sessionId: String,
    val areaId: Int?,
    val onlyHcBind: Boolean?
) : ProguardFree
