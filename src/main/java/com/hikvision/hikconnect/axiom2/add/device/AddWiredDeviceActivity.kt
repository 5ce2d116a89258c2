/*
 * Lets the user add a wired device to an alarm host. It asks for wired-extension capabilities for
 * one or more access modules and builds a device-type list from the responses. From the chosen
 * type's channel options it decides whether the channel row is shown with a prompt, shown as
 * unavailable, or hidden. The presenter hands the responses to showWiredDevice, and both that
 * method and the type dialog set deviceType and accessModuleType, which channelStatus reads again
 * on each access. The add button opens the zone, relay or siren screen with the module id and
 * channel, and it shows a waiting dialog first, which onRestart closes.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import kotlinx.android.synthetic.main.activity_add_wired_device_axiom2_component.*
import unnamed.ChannelCallback
import unnamed.IsapiDataCache

class AddWiredDeviceActivity: BaseActivity(), AddWiredDeviceContract.View2 {

    /**
     * A new dialog is built on each tap of the type row, always over the current deviceTypeItems.
     */
    private var deviceTypeDialog: ActionSheetListDialog<WiredDeviceItem>? = null

    private var deviceType: String? = null

    /**
     * Parsed from the channel row's text, so it stays null while the row shows a prompt instead of
     * a channel number.
     */
    private var selectedChannelId: Int? = null

    private var accessModuleType: String? = null
    /**
     * Null when the intent carried -1. It is passed unchanged to the capability request and to
     * every screen launched from here.
     */
    private var accessModuleId: Int? = null

    private var channelCallback: ChannelCallback<String>? = null

    private var wiredCapList: List<AddWiredExtDevCapResp>? = null

    /**
     * Filled once in onCreate: either the single module type from the intent or the host's local
     * module types.
     */
    private val accessModuleTypes = arrayListOf<String>()

    private val channelItems = arrayListOf<String>()

    private val presenter by lazy {
        AddWiredDevicePresenter(this, this)
    }

    /**
     * Read once when the activity is constructed. It is null when the cache has no entry, and the
     * cast throws if the entry holds another type.
     */
    private val alarmHostCap: AlarmHostCap? =
        IsapiDataCache.dataMap[AlarmHostCap::class.java.name] as AlarmHostCap?

    /**
     * 0 no channel available
     * 1 a channel can be chosen
     * 2 no channel setting
     */
    private val channelStatus: Int
        get() {
            // Each read looks up the capability entry whose accessModuleType matches the current
            // one. No matching entry, no channel field for the type, or a type other than zone,
            // relay or siren all give 2.
            val defaultStatus = 2
            return when (deviceType) {
                WiredDeviceTypeEnum.ZONE.type -> {
                    wiredCapList?.firstOrNull {
                        it.accessModuleType == this.accessModuleType
                    }?.zoneChannelID?.opt
                        .resolveChannelState()
                }
                WiredDeviceTypeEnum.RELAY.type -> {
                    wiredCapList?.firstOrNull {
                        it.accessModuleType == this.accessModuleType
                    }?.relayChannelID?.opt
                        .resolveChannelState()
                }
                WiredDeviceTypeEnum.SIREN.type -> {
                    wiredCapList?.firstOrNull {
                        it.accessModuleType == this.accessModuleType
                    }?.sirenChannelID?.opt
                        .resolveChannelState()
                }
                else -> defaultStatus
            }
        }

    /**
     * Maps a channel option list to a status: null gives 2 (no channel setting), an empty list
     * gives 0 (none free), and a list such as [3, 4] gives 1.
     */
    private fun List<Int>?.resolveChannelState(): Int {
        return when {
            this == null -> 2
            this.isEmpty() -> 0
            else -> 1
        }
    }

    private val deviceTypeItems = arrayListOf<WiredDeviceItem>()

    override fun showWiredDevice(capList: List<AddWiredExtDevCapResp>) {
        this.wiredCapList = capList
        // Each known type in a response becomes one dialog item tied to that response's module, so
        // a type offered by two modules appears twice. Types unknown to WiredDeviceTypeEnum are
        // skipped.
        capList.forEach { respItem ->
            respItem.type?.opt?.forEach opt@{ type ->
                val wiredDeviceEnum =
                    WiredDeviceTypeEnum.fromType(type) ?: return@opt
                // Only the first ZONE option becomes the default. Its module replaces any module
                // type from the intent, so later channel checks read that module's capability.
                if (wiredDeviceEnum == WiredDeviceTypeEnum.ZONE && deviceType == null) {
                    deviceType = type
                    accessModuleType = respItem.accessModuleType
                }
                deviceTypeItems.add(
                    WiredDeviceItem(
                        getString(wiredDeviceEnum.textResId),
                        type,
                        respItem.accessModuleType,
                        wiredDeviceEnum.sort
                    )
                )
            }
        }
        if (deviceTypeItems.size > 1) {
            deviceTypeItems.sortBy { it.sort }
        }
        // With no ZONE option, deviceType stays null and both the type text and the channel row
        // keep their layout defaults.
        deviceType?.let {
            WiredDeviceTypeEnum.fromType(it)?.let { wiredDeviceEnum ->
                tv_device_type.setText(wiredDeviceEnum.textResId)
            }
            // Status 1 shows a prompt with an arrow, 0 shows the not-available text with no arrow,
            // and 2 hides the row.
            when (channelStatus) {
                1 -> {
                    ly_channel.visibility = View.VISIBLE
                    tv_channel.setText(R.string.axiom_please_choose)
                    tv_channel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.angle_right, 0)
                }
                else -> {
                    if (channelStatus == 0) {
                        ly_channel.visibility = View.VISIBLE
                        tv_channel.setText(R.string.ax2_not_available_channel)
                        tv_channel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    } else {
                        ly_channel.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_wired_device_axiom2_component)

        title_bar.setTitle(R.string.ax2_add_wired)
        title_bar.addBackButton()

        ly_device_type.setOnClickListener {
            deviceTypeDialog = ActionSheetListDialog(this, deviceTypeItems).apply {
                setCancelText(getString(R.string.axiom_cancel)).setItemClickListener("") {
                    // Items whose value is not a known type are ignored. A valid pick switches the
                    // module to the one its item came from and then refreshes the channel row the
                    // same way showWiredDevice does.
                    WiredDeviceTypeEnum.fromType(it.value)?.let { wiredDeviceEnum ->
                        deviceType = it.value
                        accessModuleType = (it as? WiredDeviceItem)?.accessModuleType
                        // The qualified this is needed here: inside apply, plain this is the
                        // dialog.
                        this@AddWiredDeviceActivity.findViewById<TextView>(R.id.tv_device_type).setText(wiredDeviceEnum.textResId)
                        when (channelStatus) {
                            1 -> {
                                ly_channel.visibility = View.VISIBLE
                                tv_channel.setText(R.string.axiom_please_choose)
                                tv_channel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.angle_right, 0)
                            }
                            else -> {
                                if (channelStatus == 0) {
                                    ly_channel.visibility = View.VISIBLE
                                    tv_channel.setText(R.string.ax2_not_available_channel)
                                    tv_channel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                                } else {
                                    ly_channel.visibility = View.GONE
                                }
                            }
                        }
                    }
                }.show(supportFragmentManager, "deviceTypeDialog")
            }
        }

        ly_channel.setOnClickListener {
            // The current selection is re-read before launching so the channel list gets the
            // channel now shown, or null for the prompt.
            selectedChannelId = tv_channel.text.toString().toIntOrNull()
            // When this callback is invoked, it writes the chosen channel text to the row and
            // re-parses it into selectedChannelId.
            channelCallback = ChannelCallback { tv_channel.text = it; selectedChannelId = it.toIntOrNull() }
            showWaitingDialog()
            // For a null or other type, the waiting dialog is shown but no screen opens.
            when (deviceType) {
                WiredDeviceTypeEnum.ZONE.type -> {
                    ChannelListActivity.launch(this, deviceType, accessModuleId, selectedChannelId)
                }
                WiredDeviceTypeEnum.RELAY.type -> {
                    ChannelListActivity.launch(
                        this,
                        deviceType,
                        accessModuleId,
                        selectedChannelId
                    )
                }
                WiredDeviceTypeEnum.SIREN.type -> {
                    ChannelListActivity.launch(
                        this,
                        deviceType,
                        accessModuleId,
                        selectedChannelId
                    )
                }
                else -> { }
            }
        }

        btn_add.setOnClickListener {
            // Types other than these three make the button do nothing.
            when (deviceType) {
                WiredDeviceTypeEnum.ZONE.type -> {
                    // A channel is required only when one can be chosen; with status 0 or 2 the
                    // flow goes ahead with selectedChannelId possibly null.
                    if (channelStatus == 1) {
                        if (selectedChannelId == null) {
                            Toast.makeText(application, R.string.ax2_select_channel_tips_toast, Toast.LENGTH_LONG).show()
                            return@setOnClickListener
                        }
                    }
                    showWaitingDialog()
                    ZonesListActivity.launch(this, accessModuleId, selectedChannelId)
                }
                WiredDeviceTypeEnum.RELAY.type -> {
                    if (channelStatus == 1) {
                        if (selectedChannelId == null) {
                            Toast.makeText(application, R.string.ax2_select_channel_tips_toast, Toast.LENGTH_LONG).show()
                            return@setOnClickListener
                        }
                    }
                    showWaitingDialog()
                    AddRelayActivity.launch(this, deviceType, accessModuleId, selectedChannelId)
                }
                WiredDeviceTypeEnum.SIREN.type -> {
                    if (channelStatus == 1) {
                        if (selectedChannelId == null) {
                            Toast.makeText(application, R.string.ax2_select_channel_tips_toast, Toast.LENGTH_LONG).show()
                            return@setOnClickListener
                        }
                    }
                    showWaitingDialog()
                    AddSirenActivity.launch(this, deviceType, accessModuleId, selectedChannelId)
                }
            }
        }

        // The arrow is set before any capabilities arrive and is updated later by the channel
        // status.
        tv_channel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.angle_right, 0)
        accessModuleType = intent.getStringExtra("access_module_type_key")
        // -1 marks a missing id, leaving accessModuleId null.
        intent.getIntExtra("access_module_id", -1).let {
            if (it != -1) {
                accessModuleId = it
            }
        }
        // Without a given module, query every local access module of the host
        accessModuleType?.let {
            accessModuleTypes.add(it)
        } ?: alarmHostCap?.securityCPCap?.localAccessModuleType?.opt?.let { ops ->
            for (i in ops) {
                // Only module types whose name starts with "local" are queried; other entries of
                // the host capability are dropped.
                if (i.startsWith("local")) {
                    accessModuleTypes.add(i)
                }
            }
        }
        // The lazy presenter is first created here, after the views are set up.
        presenter.getWiredCap(accessModuleTypes, accessModuleId)
    }

    // Back from a channel list or add screen: the waiting dialog shown before it opened closes.
    override fun onRestart() {
        super.onRestart()
        dismissWaitingDialog()
    }

    /**
     * A dialog entry that also carries the access module it came from and its ordering key.
     */
    class WiredDeviceItem(name: String, value: String, val accessModuleType: String?, val sort: Int): ActionSheetListDialog.ItemInfo(name, value)

    companion object {
        fun launch(context: Context, accessModuleType: String?, accessModuleId: Int?) {
            val intent = Intent(context, AddWiredDeviceActivity::class.java)
            // These keys must match the ones read in onCreate.
            intent.putExtra("access_module_type_key", accessModuleType)
            intent.putExtra("access_module_id", accessModuleId)
            context.startActivity(intent)
        }
    }
}
