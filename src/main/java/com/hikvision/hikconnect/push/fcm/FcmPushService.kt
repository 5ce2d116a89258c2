package com.hikvision.hikconnect.push.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener

/**
 * Receives the FCM messages and hands each one to the listener the FCM channel was set up with.
 */
class FcmPushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        listener?.onMessageReceived(PushReceiverInfo(PushType.Fcm, message.data, message))
    }

    companion object {
        @Volatile
        private var listener: HcMsgReceiverListener? = null

        @JvmStatic
        fun setMessageReceiverListener(listener: HcMsgReceiverListener?) {
            this.listener = listener
        }
    }
}
