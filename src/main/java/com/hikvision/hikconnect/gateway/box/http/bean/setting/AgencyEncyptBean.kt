package com.hikvision.hikconnect.gateway.box.http.bean.setting

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp

/**
 * 播放加密标志
 */
class AgencyEncyptBean : BaseResponseStatusResp() {
    /**
     * 是否启用加密
     */
    var streamEncryption: Boolean = false
}
