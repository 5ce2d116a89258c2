package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * A page of linkage results.
 */
class LinkageRecordListResp : BaseRespV3()
