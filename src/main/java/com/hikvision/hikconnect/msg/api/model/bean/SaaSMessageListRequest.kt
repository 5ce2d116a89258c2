package com.hikvision.hikconnect.msg.api.model.bean

/**
 * The filter of a SaaS message search.
 */
class SaaSMessageListRequest
