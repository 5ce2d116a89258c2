/*
 * Shows a radio list of channel numbers for the device type passed in the intent. The numbers come
 * from the wired-device capabilities cached in IsapiDataCache, and the current channel is checked.
 * Tapping a channel hands its number as text to the pending ChannelCallback and closes the screen.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import unnamed.AxiomStrings
import unnamed.ChannelCallback
import unnamed.IsapiDataCache

/**
 * The free channels of a module for a wired device type (from the capability the add screen
 * read); the picked channel goes to the waiting ChannelCallback and the screen closes.
 */
class ChannelListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(AxiomStrings.ax2_select_channel)
        val type = intent.getStringExtra(EXTRA_TYPE)
        // -1 stands for no current channel.
        val selected = intent.getIntExtra(EXTRA_CHANNEL, -1)
        @Suppress("UNCHECKED_CAST")
        val caps = IsapiDataCache.dataMap[AddWiredExtDevCapResp::class.java.name] as? List<AddWiredExtDevCapResp>
        // Takes the first capability whose type options contain the requested type and which has
        // channel options for it. Zone and relay read their own lists; any other type reads the
        // siren list. For example, with type zone, a capability whose types list only relay is
        // skipped. No cache or no match gives an empty list.
        val channels = caps.orEmpty().firstNotNullOfOrNull { cap ->
            when (type) {
                WiredDeviceTypeEnum.ZONE.type -> cap.zoneChannelID?.opt
                WiredDeviceTypeEnum.RELAY.type -> cap.relayChannelID?.opt
                else -> cap.sirenChannelID?.opt
            }?.takeIf { cap.type?.opt?.contains(type) == true }
        }.orEmpty()
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        channels.forEach { channel ->
            list.addView(RadioButton(this).apply {
                text = channel.toString()
                isChecked = channel == selected
                setOnClickListener {
                    // If no callback is pending, the tap only closes the screen.
                    ChannelCallback.pending?.onPicked?.invoke(channel.toString())
                    finish()
                }
            })
        }
        setContentView(list)
    }

    companion object {
        private const val EXTRA_TYPE = "wired_type_key"
        private const val EXTRA_CHANNEL = "channel_id_key"

        fun launch(context: Context, type: String?, moduleId: Int?, channelId: Int?) {
            context.startActivity(Intent(context, ChannelListActivity::class.java)
                .putExtra(EXTRA_TYPE, type).putExtra("access_module_id", moduleId ?: -1).putExtra(EXTRA_CHANNEL, channelId ?: -1))
        }
    }
}
