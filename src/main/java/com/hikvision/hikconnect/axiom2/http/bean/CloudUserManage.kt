package com.hikvision.hikconnect.axiom2.http.bean

/** The cloud users that may operate the panel (no built page reads its fields yet). */
class CloudUserManage : BaseResponseStatusResp(), IsapiData
