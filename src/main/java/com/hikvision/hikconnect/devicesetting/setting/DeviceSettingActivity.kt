/*
 * Builds a device's settings page in code, one inflated row per setting, and keeps the name and
 * line link rows current. onCreate registers the page in openPages. If the gateway box API knows
 * the device, the whole list comes from SettingHolderRegistry. Otherwise it adds fixed rows, then
 * rows that depend on the cached device's sharing state and category, then asks for the line link
 * status. onResume refreshes the name, onActivityResult takes the status the line switch page
 * returns, and onDestroy unregisters the page and disposes the holders' subscriptions.
 */
package com.hikvision.hikconnect.devicesetting.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.cloud.CloudPlanActivity
import com.hikvision.hikconnect.devicesetting.detection.MotionDetectionActivity
import com.hikvision.hikconnect.devicesetting.eventpush.EventMessagePushActivity
import com.hikvision.hikconnect.devicesetting.light.LightSettingActivity
import com.hikvision.hikconnect.devicesetting.micphone.MicphoneVoiceActivity
import com.hikvision.hikconnect.devicesetting.relay.RelayOutputActivity
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomeActivity
import com.hikvision.hikconnect.devicesetting.holder.common.SettingHolderRegistry
import com.hikvision.hikconnect.devicesetting.line.LineSwitchActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.devicesetting.port.DevicePortInfoActivity
import com.hikvision.hikconnect.devicesetting.transfer.DeviceTransferActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.model.DeviceCacheInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.GetLineSwitchStatusRequest
import unnamed.R
import unnamed.SettingHolderProvider

/**
 * A device's settings (/devicesetting/device/setting, EXTRA_DEVICE_SERIAL): its name (renamed on
 * its own page), its alarm line link, its ports, its transfer to another account and, for an entrance device, its event messages;
 * an alarm panel's relay outputs; a camera's motion area, alarm light, microphone, cloud storage
 * and password reset on the LAN. A device behind a gateway box shows the rows
 * the holder registry has for such devices instead.
 */
class DeviceSettingActivity : BaseActivity(), SettingHolderProvider {

    lateinit var deviceSerialNo: String
        private set

    /**
     * Handed to each holder the registry builds and disposed in onDestroy.
     */
    private val holderDisposables = CompositeDisposable()

    /**
     * Last known line link status. It is passed to the line switch page and is the fallback when
     * that page's result has no status.
     */
    private var lineSwitchStatus = LineSwitchActivity.DEFAULT_STATUS

    private lateinit var nameRow: View
    private lateinit var lineRow: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_setting)
        deviceSerialNo = intent.getStringExtra(EXTRA_DEVICE_SERIAL).orEmpty()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.device_setting_title)
        titleBar.addBackButton()
        val container = findViewById<LinearLayout>(R.id.setting_container)
        // Registered before either branch, so closePages() also reaches gateway pages.
        synchronized(openPages) { openPages.add(this) }
        // When the gateway box service resolves and knows the serial, only the agency rows are
        // shown. The return then skips the fixed rows and the status request, leaving nameRow and
        // lineRow unset, which onResume checks for.
        if (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getDeviceInfo(deviceSerialNo) != null) {
            SettingHolderRegistry.agencyTypes.forEach { SettingHolderRegistry.create(it, container, this, holderDisposables) }
            return
        }
        nameRow = addRow(container, R.string.device_setting_name) {
            ARouter.getInstance().navigation(DeviceSettingService::class.java)?.openDeviceSettingRename(this, deviceSerialNo)
        }
        lineRow = addRow(container, R.string.line_link) {
            ARouter.getInstance().navigation(DeviceSettingService::class.java)
                ?.gotoLineSwitchForResult(this, REQUEST_LINE_SWITCH, deviceSerialNo, lineSwitchStatus)
        }
        addRow(container, R.string.device_setting_port_info) {
            ARouter.getInstance().build("/devicesetting/portInfo/setting")
                .withString(EXTRA_DEVICE_SERIAL, deviceSerialNo).navigation(this)
        }
        // The owner may hand the device to another account.
        if (DeviceCacheInfo.get(deviceSerialNo)?.shared == false) {
            // A device with no cache entry gets no transfer row, since null is not false.
            addRow(container, R.string.hc_device_transfer) {
                startActivity(Intent(this, DeviceTransferActivity::class.java).putExtra("key_device_id", deviceSerialNo))
            }
        }
        // An entrance device chooses which of its events come as messages.
        if (DeviceCacheInfo.get(deviceSerialNo)?.deviceCategory == DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR.category) {
            addRow(container, R.string.device_setting_event_push) {
                startActivity(Intent(this, EventMessagePushActivity::class.java).putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerialNo))
            }
        }
        // Read once for the two checks below; a device missing from the cache matches neither, so
        // it gets neither the relay rows nor the camera rows.
        val category = DeviceCacheInfo.get(deviceSerialNo)?.deviceCategory
        // An alarm panel switches its relay outputs.
        if (category == DeviceModel.AXIOM2.category) {
            addRow(container, R.string.device_setting_relay) { startActivity(deviceIntent(RelayOutputActivity::class.java)) }
        }
        // A camera: its motion area, alarm light, microphone, cloud storage and LAN password.
        if (category == DeviceModel.IPC.category) {
            addRow(container, R.string.device_setting_motion) { startActivity(deviceIntent(MotionDetectionActivity::class.java)) }
            addRow(container, R.string.device_setting_light) { startActivity(deviceIntent(LightSettingActivity::class.java)) }
            // No microphone type extra is passed, so MicphoneVoiceActivity opens typed with type
            // 0, the volume; MotionDetectionActivity likewise falls back to channel 1.
            addRow(container, R.string.device_setting_micphone) { startActivity(deviceIntent(MicphoneVoiceActivity::class.java)) }
            addRow(container, R.string.device_setting_cloud) { startActivity(deviceIntent(CloudPlanActivity::class.java)) }
            addRow(container, R.string.device_setting_reset_password) {
                startActivity(Intent(this, ResetPasswordHomeActivity::class.java).putExtra(ResetPasswordHomeActivity.EXTRA_DEVICE_SERIAL, deviceSerialNo))
            }
        }
        // Errors are ignored and the line row keeps no status text; a response without bind info
        // shows DEFAULT_STATUS.
        addDisposable(GetLineSwitchStatusRequest(deviceSerialNo).rxGet()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showLineSwitch(it.deviceBindInfo?.status ?: LineSwitchActivity.DEFAULT_STATUS) }, {}))
    }

    override fun getDeviceSerial(): String? = deviceSerialNo

    override fun getActivity(): Activity? = this

    override fun onResume() {
        super.onResume()
        // Runs on each return, so a name that ModifyDeviceNameActivity saved into the device cache
        // shows here; the cached name wins, and without one the serial is shown.
        if (!::nameRow.isInitialized) return
        nameRow.findViewById<TextView>(R.id.setting_value).text =
            DeviceCacheInfo.get(deviceSerialNo)?.name ?: deviceSerialNo
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data updates the row; a missing status extra keeps the one
        // already shown.
        if (requestCode == REQUEST_LINE_SWITCH && resultCode == RESULT_OK && data != null) {
            showLineSwitch(data.getIntExtra("line_switch_status", lineSwitchStatus))
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy(), so closePages() no longer reaches this page.
        synchronized(openPages) { openPages.remove(this) }
        holderDisposables.dispose()
        super.onDestroy()
    }

    private fun showLineSwitch(status: Int) {
        lineSwitchStatus = status
        // Any status other than VALID_STATUS reads as off.
        lineRow.findViewById<TextView>(R.id.setting_value).setText(
            if (status == LineSwitchActivity.VALID_STATUS) R.string.device_setting_on else R.string.device_setting_off
        )
    }

    /**
     * Uses the long EXTRA_DEVICE_ID key that the motion, relay, microphone and cloud pages read.
     */
    private fun deviceIntent(page: Class<*>) = Intent(this, page).putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerialNo)

    private fun addRow(container: LinearLayout, label: Int, click: () -> Unit): View =
        layoutInflater.inflate(R.layout.item_device_setting_row, container, false).also {
            it.findViewById<TextView>(R.id.setting_label).setText(label)
            it.setOnClickListener { click() }
            container.addView(it)
        }

    companion object {
        const val EXTRA_DEVICE_SERIAL = "EXTRA_DEVICE_SERIAL"
        private const val REQUEST_LINE_SWITCH = 1001
        /**
         * Every live settings page across devices; all access is synchronized on the list itself.
         */
        private val openPages = ArrayList<DeviceSettingActivity>()

        /** Closes the open settings pages of a device that is gone. */
        fun closePages(deviceSerial: String?) {
            // Matching pages are copied inside the lock and finished outside it, so the loop never
            // walks the list while onDestroy removes entries. A null serial matches no page, since
            // every page holds a non-null serial.
            synchronized(openPages) { openPages.filter { it.deviceSerialNo == deviceSerial } }.forEach { it.finish() }
        }
    }
}
