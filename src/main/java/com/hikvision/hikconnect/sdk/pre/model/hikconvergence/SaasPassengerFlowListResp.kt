package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

/**
 * A page of passenger flow alarms.
 */
class SaasPassengerFlowListResp : BaseRespSaaS() {
    var data: Data? = null

    class Data {
        var alarmList: List<AlarmList>? = null
    }

    /** One alarm: the people counted against the group's threshold, where and when (UTC). */
    class AlarmList {
        var currentNum: String? = null
        var threshold: String? = null
        var groupName: String? = null
        var siteName: String? = null
        var occurTime: String? = null
    }
}
