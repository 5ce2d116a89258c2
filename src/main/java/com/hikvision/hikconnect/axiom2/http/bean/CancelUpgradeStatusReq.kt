package com.hikvision.hikconnect.axiom2.http.bean

/**
 * 取消升级请求数据
 */
class CancelUpgradeStatusReq {

    // 在线升级设备列表
    var onlineUpgradeDevInfoList: List<UpgradeStatusReq.ExDeviceInfo>? = null

    // 操作类型
    var operationType: String? = null

}
