package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * The answer to deleting cloud files.
 */
class DeleteCloudFileResp : BaseRespV3()
