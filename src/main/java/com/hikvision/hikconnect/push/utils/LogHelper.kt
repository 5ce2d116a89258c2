package com.hikvision.hikconnect.push.utils

import unnamed.Logger

/**
 * The push channels' log, through the app's debug log.
 */
object LogHelper {
    @JvmStatic
    fun i(tag: String, msg: String) = Logger.info(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = Logger.d(tag, msg)
}
