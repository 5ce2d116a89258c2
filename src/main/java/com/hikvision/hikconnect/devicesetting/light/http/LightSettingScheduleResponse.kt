/*
 * Carries a device's light timing plans as parsed from a response, each plan holding only an
 * enable flag.
 */
package com.hikvision.hikconnect.devicesetting.light.http

import com.hikvision.hikconnect.network.bean.ProguardFree

class LightSettingScheduleResponse : ProguardFree {

    val timingPlanInfos: List<TimingPlanInfo> = emptyList()


    class TimingPlanInfo : ProguardFree {

        var enable = 0//是否启用

    }

}
