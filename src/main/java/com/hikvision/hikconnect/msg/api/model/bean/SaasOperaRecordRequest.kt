package com.hikvision.hikconnect.msg.api.model.bean

/**
 * The filter and page of an operation record search.
 */
class SaasOperaRecordRequest
