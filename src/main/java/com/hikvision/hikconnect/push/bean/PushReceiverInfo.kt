/*
 * Holds one received push: its channel type, its content map and an optional extra.
 */
package com.hikvision.hikconnect.push.bean

data class PushReceiverInfo(val type: PushType,
                            val content: Map<String, Any?>,//实际的推送内容
                            val extra: Any?= null)
