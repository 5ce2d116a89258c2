package com.hikvision.hikconnect.axiom2.http.bean

/** What the panel's mailboxes allow (kept in IsapiDataCache). */
class MailingCapabilitiesResp : BaseResponseStatusResp()
