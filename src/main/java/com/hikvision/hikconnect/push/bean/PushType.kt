/*
 * Lists the push channels with their numeric codes and route paths. Codes are looked up through a
 * map that is built once.
 */
package com.hikvision.hikconnect.push.bean

enum class PushType(val value: Int,
                    val path: String) {
    Huawei(10, "/huawei/push/client"),
    Fcm(6, "/fcm/push/client"),
    LongLink(99, "/longlink/push/client")
    ;

    companion object {
        fun allPushPath(): List<String>{
            return Array(values().size) {
                values()[it].path
            }.toList()
        }

        // 方便使用 Java 调用
        @JvmStatic
        fun parsePushType(value: Int): PushType? {
            // An unknown code returns null. For example, 10 gives Huawei, but 7 gives null.
            return pushIntMap[value]
        }

        /**
         * This must stay above the init block, because companion initializers run in textual
         * order.
         */
        private val pushIntMap = HashMap<Int, PushType>()

        init {
            values().forEach {
                pushIntMap[it.value] = it
            }
        }

    }

}
