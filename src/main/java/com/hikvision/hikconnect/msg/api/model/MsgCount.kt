package com.hikvision.hikconnect.msg.api.model

/**
 * The message counts that IMsgTempApi reports.
 */
class MsgCount
