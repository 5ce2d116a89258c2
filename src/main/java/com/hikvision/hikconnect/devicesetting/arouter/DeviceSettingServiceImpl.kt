/*
 * Opens a device's settings pages from a device serial alone. The settings and rename pages go
 * through start, which adds a new task when the context is not an activity. The line switch page
 * starts for a result from the given activity. A removal notice closes the device's open settings
 * pages.
 */
package com.hikvision.hikconnect.devicesetting.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.devicesetting.line.LineSwitchActivity
import com.hikvision.hikconnect.devicesetting.modifyname.ModifyDeviceNameActivity
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService

/** Opens a device's settings pages (/devicesetting/navigate/service). */
class DeviceSettingServiceImpl : DeviceSettingService {

    override fun init(context: Context?) {
    }

    override fun openDeviceSettingPage(context: Context, deviceSerial: String) =
        start(context, Intent(context, DeviceSettingActivity::class.java).putExtra(DeviceSettingActivity.EXTRA_DEVICE_SERIAL, deviceSerial))

    /**
     * The result returns to this activity under requestCode.
     */
    override fun gotoLineSwitchForResult(activity: Activity, requestCode: Int, deviceSerial: String, lineSwitchStatus: Int) =
        activity.startActivityForResult(
            Intent(activity, LineSwitchActivity::class.java)
                .putExtra("line_switch_device", deviceSerial)
                .putExtra("line_switch_status", lineSwitchStatus), requestCode
        )

    /** A changed device: [DEVICE_REMOVED] closes its open settings pages. */
    override fun updateDeviceSettingValue(deviceSerial: String?, changeType: Int) {
        // Every other change type is ignored here.
        if (changeType == DEVICE_REMOVED) {
            DeviceSettingActivity.closePages(deviceSerial)
        }
    }

    override fun openDeviceSettingRename(context: Context, deviceSerial: String) =
        start(context, Intent(context, ModifyDeviceNameActivity::class.java).putExtra(DeviceSettingActivity.EXTRA_DEVICE_SERIAL, deviceSerial))

    private fun start(context: Context, intent: Intent) {
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start a page. From an
        // activity, the page joins the caller's task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        /**
         * The changeType that marks a removed device.
         */
        const val DEVICE_REMOVED = 2
    }
}
