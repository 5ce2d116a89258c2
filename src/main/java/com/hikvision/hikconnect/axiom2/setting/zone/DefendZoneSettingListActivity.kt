package com.hikvision.hikconnect.axiom2.setting.zone

import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSettingPage

/** The settings of one zone (a single transmitter's): its model and whether it is online. */
class DefendZoneSettingListActivity : ExtDevSettingPage("model_key", "online_status_key") {
    companion object {
        fun start(
            context: Context, areaId: Int, deviceType: String, deviceChannelNumber: Int, model: String, signal: Int?,
            zoneName: String?, isOnline: Boolean, detectorId: Int, detectorType: String?,
            abnormal: Boolean? = null, abnormalReason: String? = null
        ) {
            val intent = Intent(context, DefendZoneSettingListActivity::class.java)
                .putExtra("area_id_key", areaId).putExtra("device_type_key", deviceType)
                .putExtra("channel_number_key", deviceChannelNumber).putExtra("model_key", model)
                .putExtra("signal_strength", signal).putExtra("zone_name_key", zoneName)
                .putExtra("online_status_key", isOnline).putExtra("detector_id_key", detectorId)
                .putExtra("detector_type_key", detectorType)
            abnormal?.let { intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", it) }
            abnormalReason?.let { intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", it) }
            context.startActivity(intent)
        }
    }
}
