package com.hikvision.hikconnect.msg.api.model.bean

/**
 * One operation record.
 */
class SaasOperateRecordResp
