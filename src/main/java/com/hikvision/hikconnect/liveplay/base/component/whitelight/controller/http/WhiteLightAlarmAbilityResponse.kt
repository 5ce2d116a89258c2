/*
 * Extends BaseResponseStatusResp with an untyped white-light alarm capability value that stays
 * null unless set.
 */
package com.hikvision.hikconnect.liveplay.base.component.whitelight.controller.http

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.bean.ProguardFree

class WhiteLightAlarmAbilityResponse : BaseResponseStatusResp(), ProguardFree {

    var WhiteLightAlarmCap : Any?  = null
}
