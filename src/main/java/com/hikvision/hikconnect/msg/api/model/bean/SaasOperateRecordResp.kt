package com.hikvision.hikconnect.msg.api.model.bean

/**
 * One operation record. In the operation log's list a record can also stand for the title row of
 * a day (isDateTitleType, dateTitleContent).
 */
class SaasOperateRecordResp {
    var operationTime: Long = 0
    var operationType: Int = 0
    var companyName: String? = null
    var deviceSerial: String = ""
    var isDateTitleType: Boolean = false
    var dateTitleContent: String = ""
}
