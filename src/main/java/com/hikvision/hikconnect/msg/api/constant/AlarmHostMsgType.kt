/*
 * Maps alarm-host message type codes to a label string and an icon drawable, pairing each event
 * with its restore counterpart: 11, 12 and 13 restore as 31, 32 and 33. Both lookups scan the
 * entries in declaration order and return null when no code matches.
 */
package com.hikvision.hikconnect.msg.api.constant

import kotlin.jvm.JvmStatic

import unnamed.Drawables
import unnamed.Strings

enum class AlarmHostMsgType(
    val resId: Int,
    val type: Int, val imgResId: Int
) {
    ALARM(Strings.host_alarm, 11, Drawables.icon_alarm),
    ALARM_RESTORE(Strings.host_msg_alarm_restore, 31, Drawables.icon_alarm_re),
    ERROR(Strings.host_msg_error, 12, Drawables.icon_abnormal_failure),
    ERROR_RESTORE(Strings.host_msg_error_restore, 32, Drawables.icon_normal),
    OPERATE(Strings.host_msg_operate, 13, Drawables.icon_operating),
    OPERATE_RESTORE(Strings.host_msg_operate_restore, 33, Drawables.icon_operating);

    companion object {
        @JvmStatic
        fun getType(type: String?): AlarmHostMsgType? {
            for (entry in values()) {
                // Matches the code's decimal text exactly, so "12" gives ERROR, while "012", " 12"
                // or null give no match.
                if ((entry.type.toString() + "") == type) {
                    return entry
                }
            }
            return null
        }

        @JvmStatic
        fun getType(type: Int): AlarmHostMsgType? {
            for (entry in values()) {
                if (entry.type == type) {
                    return entry
                }
            }
            return null
        }
    }
}
