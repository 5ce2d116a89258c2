package com.hikvision.hikconnect.push.callback

import com.hikvision.hikconnect.push.bean.PushReceiverInfo

/**
 * Gets each push message that a channel receives.
 */
interface HcMsgReceiverListener {
    fun onMessageReceived(info: PushReceiverInfo)
}
