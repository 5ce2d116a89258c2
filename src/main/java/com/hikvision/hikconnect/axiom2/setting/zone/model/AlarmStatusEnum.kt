package com.hikvision.hikconnect.axiom2.setting.zone.model

import android.content.Context
import com.hikvision.hikconnect.R

/** A wired detector's contact mode (how its alarm loop is wired): the panel's value and its label. */
enum class AlarmStatusEnum(val status: String, val textResId: Int) {
    NO("NO", R.string.axzone_contact_no),
    NC("NC", R.string.axzone_contact_nc),
    EOL("endOfLine", R.string.axzone_contact_eol),
    DEOL_NC("DEOL_NC", R.string.axzone_contact_deol_nc),
    DEOL_NO("DEOL_NO", R.string.axzone_contact_deol_no);

    companion object {
        /** The label of contact mode status; null for one the app does not know. */
        fun getAlarmStatusStr(context: Context, status: String?): String? =
            values().firstOrNull { it.status == status }?.let { context.getString(it.textResId) }
    }
}
