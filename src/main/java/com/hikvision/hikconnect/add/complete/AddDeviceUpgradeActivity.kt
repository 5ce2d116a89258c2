/*
 * Screen shown after adding a device that asks the user to upgrade its firmware, with the device
 * identified by the serial passed through start. When the upgrade is forced, the skip option is
 * hidden. Otherwise the device is looked up, and the tip text depends on whether the camera list
 * service supports it. Back is disabled, so the user leaves through the upgrade or skip buttons.
 */
package com.hikvision.hikconnect.add.complete

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

import unnamed.LayoutRes2
import unnamed.OnSkipClickListener
import unnamed.OnUpgradeClickListener
import unnamed.StringRes3
import unnamed.ViewIdRes

class AddDeviceUpgradeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_add_device_upgrade)
        val deviceSerial = intent?.getStringExtra("KEY_SERIAL") ?: ""
        // A missing or blank serial closes the screen before any view is bound.
        if (deviceSerial.isBlank()) {
            finish()
            return
        }
        // Without the extra, the upgrade counts as forced.
        val needForceUpgrade = intent?.getBooleanExtra("KEY_FORCE_UPGRADE", true) ?: true
        if (needForceUpgrade) {
            findViewById<TextView>(ViewIdRes.tv_add_complete_skip).setVisibility(View.GONE)
            findViewById<TextView>(ViewIdRes.tv_add_complete_need_upgrade_tips).setText(StringRes3.ax2_add_forceupgrade_tips
            )
        } else {
            val sdkDevice = DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local()
            if (sdkDevice == null) {
                // If the device cannot be found, the user is sent to the main screen, yet the
                // upgrade button below is still wired.
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMain(this, true)
            } else {
                var upgradeTipText = getString(StringRes3.device_upgrade_normal_tips)
                // Comparing with true makes a missing service and a false answer both keep the
                // normal tip.
                if (ARouter.getInstance().navigation(
                                CameraListService::class.java
                            )?.isCameraListDeviceSupported(sdkDevice) == true
                ) {
                    upgradeTipText = getString(StringRes3.device_upgrade_danger_tips)
                }
                findViewById<TextView>(ViewIdRes.tv_add_complete_skip).apply {
                    setVisibility(View.VISIBLE)
                    setOnClickListener(OnSkipClickListener(this@AddDeviceUpgradeActivity, sdkDevice, 0))
                }
                findViewById<TextView>(ViewIdRes.tv_add_complete_need_upgrade_tips).setText(
                        upgradeTipText
                )
            }
        }
        findViewById<TextView>(ViewIdRes.bt_add_complete_need_upgrade).setOnClickListener(OnUpgradeClickListener(this, deviceSerial, 0))
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    override fun onBackPressed() {}

    companion object {
        /**
         * Both extras are always set here, so the defaults in onCreate apply only to intents built
         * elsewhere.
         */
        fun start(context: Context, deviceSerial: String, forceUpgrade: Boolean) {
            context.startActivity(
                    Intent(
                            context,
                            AddDeviceUpgradeActivity::class.java
                    ).apply {
                        putExtra("KEY_SERIAL", deviceSerial)
                        putExtra("KEY_FORCE_UPGRADE", forceUpgrade)
                    }
            )
        }
    }
}
