package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * description: 绑定融合平台账号返回response
 **/
data class BindAccountResponse(
    val id: String?,
    val logo: String?,  //联动平台icon
    val companyName: String?, //联动平台名称
    val desc: String,
    val email: String?, //联动平台联系邮箱
    val phone: String?,
    val address: String?,  //联动平台所在地
    val webAddress: String?,
    val appKey: String?,
    val installerEmail: String? //安装人员的联系邮箱
) : BaseRespSaaS()
