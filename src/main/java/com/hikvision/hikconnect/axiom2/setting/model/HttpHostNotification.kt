package com.hikvision.hikconnect.axiom2.setting.model

import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp

/** An HTTP host the panel notifies, as the screen edits it: the panel's entry and how it is entered. */
class HttpHostNotification(val resp: HttpHostNotificationResp, var addType: AddTypeEnum = AddTypeEnum.IP)
