package com.hikvision.hikconnect.msg.api.model

import android.content.Context

import unnamed.StringResIds

/**
 * The kinds of operation that an installer's record (SaasOperateRecordResp.operationType) names,
 * each with the text the operation log shows for it.
 */
enum class OperateRecordType(val value: Int, val resId: Int) {
    LIVE_VIEW(1, StringResIds.serverLog_type_live_view),
    PLAYBACK(2, StringResIds.serverLog_type_playback),
    CONFIGURATION(3, StringResIds.serverLog_type_configuration),
    UPGRADE(4, StringResIds.serverLog_type_upgrade);

    companion object {
        /**
         * The text of the record's operation type; a type not listed here gives the unknown one.
         */
        fun getLogDesc(context: Context, value: Int): String =
            context.getString(values().firstOrNull { it.value == value }?.resId ?: StringResIds.serverLog_type_unknown)
    }
}
