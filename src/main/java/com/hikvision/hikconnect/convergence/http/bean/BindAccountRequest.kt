package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * description: 绑定融合平台账号request
 **/
data class BindAccountRequest(
    val installerId: String,
    val userId: String,
    val phone: String?,
    val email: String?,
    val userName: String?
) : ProguardFree
