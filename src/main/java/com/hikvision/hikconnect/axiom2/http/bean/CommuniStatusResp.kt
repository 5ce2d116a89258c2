package com.hikvision.hikconnect.axiom2.http.bean

/** The panel's communication status (no built page reads its fields yet). */
class CommuniStatusResp : BaseResponseStatusResp()
