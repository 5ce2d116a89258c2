/*
 * Turns a raw push delivery into an HcPushReceiverInfo, choosing the path by receiverInfo.type.
 * For Fcm, the extra must be a Firebase RemoteMessage, and its data map is copied field by field;
 * a pyxid entry also builds a combined string. For LongLink, the extra is a JSON string parsed
 * into LongLinkPushReceiverBean. The result keeps the original input. Any other type, or an Fcm
 * extra of another class, yields null.
 */
package com.hikvision.hikconnect.push.v2

import com.google.firebase.messaging.RemoteMessage
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.push.utils.LogHelper
import com.hikvision.hikconnect.utils.JsonUtils
import unnamed.DelimitedStringAppender

/**
 * 推送内容转换工具类
 * 原始的推送消息转换成HC方便使用的[HcPushReceiverInfo]
 */
object ReceiverInfoTransformer {

    fun buildHcPushReceiverInfo(receiverInfo: PushReceiverInfo): HcPushReceiverInfo? {
        val hcPushReceiverInfo = HcPushReceiverInfo()
        hcPushReceiverInfo.originalReceiverInfo = receiverInfo

        if (receiverInfo.type == PushType.Fcm) {
            val extra = receiverInfo.extra
            if (extra is RemoteMessage) {
                val remoteMessage = extra
                LogHelper.d("ReceiverInfoTransformer", "onMessageReceived data ${remoteMessage.data}")
                // Keys not listed are ignored. When both sound and pyxid are present, the final
                // sound depends on the data map's iteration order, because the pyxid step
                // overwrites sound with the notification sound.
                for ((key, value) in remoteMessage.data) {
                    if ("id" == key) {
                        hcPushReceiverInfo.id = value
                    }
                    if ("ext" == key) {
                        hcPushReceiverInfo.ext = value
                    }
                    if ("message" == key) {
                        hcPushReceiverInfo.message = value
                    }
                    if ("t" == key) {
                        hcPushReceiverInfo.serverTime = value
                    }

                    if ("sound" == key) {
                        hcPushReceiverInfo.sound = value
                    }
                    if ("ver" == key) {
                        hcPushReceiverInfo.serverVersion = value
                    }
                    if ("username" == key) {
                        hcPushReceiverInfo.serverUserName = value
                    }

                    if ("pyxid" == key) {
                        val notification = remoteMessage.notification
                        val message = remoteMessage.data["message"] ?: (notification?.body)
                        val isPyronix = message?.startsWith("#") == true

                        // The message comes from data, or else from the notification body. If a
                        // pyxid entry's message does not start with '#', the whole push is
                        // dropped, including fields already copied.
                        if (!isPyronix) {
                            return null
                        }

                        // For message "#A", notification sound "s" and no ipc entry, the text
                        // starts "5|#A|", gets the pyxid part, then ends "s|". A null notification
                        // sound is appended as the text null.
                        val buffer = StringBuilder()
                        buffer.append("5|").append(message).append("|")
                        DelimitedStringAppender.appendWrapped(buffer, remoteMessage.data["pyxid"], "|", "|")
                        buffer.append(notification?.sound).append("|").append(remoteMessage.data["ipc"] ?: "")
                        hcPushReceiverInfo.pyronix = buffer.toString()
                        hcPushReceiverInfo.sound = notification?.sound
                    }
                }

                hcPushReceiverInfo.pushType = "fcm"
                hcPushReceiverInfo.pushTypeEnum = PushType.Fcm

                return hcPushReceiverInfo
            }

        } else if (receiverInfo.type == PushType.LongLink) {
            // The extra must be a String holding JSON. Another type throws ClassCastException, and
            // a null parse result throws NullPointerException.
            val extra = receiverInfo.extra as String
            val bean: LongLinkPushReceiverBean = JsonUtils.fromJson(extra, LongLinkPushReceiverBean::class.java)!!
            hcPushReceiverInfo.id = bean.id
            hcPushReceiverInfo.ext = bean.ext
            hcPushReceiverInfo.message = bean.alert
            hcPushReceiverInfo.sound = bean.sound
            hcPushReceiverInfo.pushType = bean.pushType
            hcPushReceiverInfo.pushTime = bean.pushTime
            hcPushReceiverInfo.pushTypeEnum = PushType.LongLink
            return hcPushReceiverInfo
        }
        return null
    }

}
