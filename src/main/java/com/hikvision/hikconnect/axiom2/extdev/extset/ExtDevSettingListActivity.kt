/*
 * Opens the settings page for an output module or for a single output. The page itself shows the
 * name under module_device_name and the online flag, and start gathers everything else into the
 * intent.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSettingPage

/** The settings of an output module, or of one output (moduleDeviceId -1, extDevId the output). */
class ExtDevSettingListActivity : ExtDevSettingPage("module_device_name", "online_status_key") {
    companion object {
        fun start(
            moduleDeviceId: Int, context: Context, moduleDeviceModel: String?, moduleDeviceName: String?,
            devSignal: Int? = null, onlineStatus: Boolean = true, extDevId: Int? = null, accessModuleType: String? = null,
            abnormal: Boolean? = null, abnormalReason: String? = null
        ) {
            val intent = Intent(context, ExtDevSettingListActivity::class.java)
                .putExtra("module_device_id", moduleDeviceId).putExtra("module_device_model", moduleDeviceModel)
                .putExtra("module_device_name", moduleDeviceName).putExtra("signal_strength", devSignal)
                .putExtra("online_status_key", onlineStatus).putExtra("ext_dev_id", extDevId)
                .putExtra("access_module_type_key", accessModuleType)
            // The abnormal flag and reason go in only when known, whereas signal, output id and
            // module type are put even when null.
            abnormal?.let { intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", it) }
            abnormalReason?.let { intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", it) }
            context.startActivity(intent)
        }
    }
}
