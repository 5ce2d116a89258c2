package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The installer companies the user trusts.
 */
class ComponyListResp : BaseRespV3()
