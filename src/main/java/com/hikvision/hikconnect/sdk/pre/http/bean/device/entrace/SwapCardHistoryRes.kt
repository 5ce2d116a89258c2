package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * Card swipes of the employee.
 */
class SwapCardHistoryRes : BaseRespSaaS()
