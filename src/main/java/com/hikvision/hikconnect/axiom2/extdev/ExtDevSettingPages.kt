/*
 * Shows a minimal settings screen for several kinds of external device. Each subclass only names
 * the intent extras that hold the shown name and the online flag, and the shared onCreate fills a
 * two-text layout from them. The siren page also has a start helper that packs the device's id,
 * model, name, serial, colour, signal and state into the intent under the keys the page reads.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds

/**
 * The settings page of one external device in its shortest form: the name (or model) it was
 * opened with and whether the device is online.
 */
abstract class ExtDevSettingPage(private val nameKey: String, private val onlineKey: String?) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_ext_device_setting_axstatus)
        findViewById<TextView>(AxiomViewIds.ext_setting_name).text = intent.getStringExtra(nameKey)
        // A missing extra counts as online, and a page built with a null onlineKey always shows
        // online.
        val online = onlineKey == null || intent.getBooleanExtra(onlineKey, true)
        findViewById<TextView>(AxiomViewIds.ext_setting_value)
            .setText(if (online) AxiomStrings.ax2_status_online else AxiomStrings.ax2_status_offline)
    }
}

class SirenSettingActivity : ExtDevSettingPage("dev_name_key", "online_status_key") {
    companion object {
        fun start(
            id: Int, context: Context, model: String?, name: String?, seq: String?, sirenColor: String?,
            signal: Int? = null, onlineStatus: Boolean = true, abnormal: Boolean? = null, abnormalReason: String? = null
        ) {
            val intent = Intent(context, SirenSettingActivity::class.java)
                .putExtra("siren_id_key", id).putExtra("model_key", model).putExtra("dev_name_key", name)
                .putExtra("seq_key", seq).putExtra("siren_color_key", sirenColor).putExtra("signal_strength", signal)
                .putExtra("online_status_key", onlineStatus)
            // The abnormal flag and reason are added only when given, so a receiver can tell "not
            // reported" apart from false or empty.
            abnormal?.let { intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", it) }
            abnormalReason?.let { intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", it) }
            context.startActivity(intent)
        }
    }
}

class KeyPadSettingActivity : ExtDevSettingPage("dev_name_key", "online_status_key")

class RemoteCtrlSettingActivity : ExtDevSettingPage("remote_ctrl_name", null)

/**
 * This page shows the model passed under model_key, not a device name, and reads its online flag
 * from online_key.
 */
class RepeaterSettingActivity : ExtDevSettingPage("model_key", "online_key")

class CardReaderSettingActivity : ExtDevSettingPage("dev_name_key", "online_status_key")
