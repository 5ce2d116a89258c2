/*
 * An event that carries a push token and its channel number.
 */
package com.hikvision.hikconnect.push.bean

import com.hikvision.hikconnect.push.callback.IPushLogEvent

class LogPushTokenEvent(val pushToken: String, val pushChannel: Int) : IPushLogEvent
