package com.hikvision.hikconnect.msg.api.model

/**
 * The trust messages a client reports as read.
 */
class SetMessageReadInfo
