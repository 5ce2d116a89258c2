/*
 * Screen for setting a light's brightness for one device. It reads the device id from the intent,
 * sets up the title bar and the percent seek bar, then shows a waiting dialog while the device is
 * loaded remotely.
 */
package com.hikvision.hikconnect.devicesetting.light

import android.os.Bundle
import com.hikvision.hikconnect.devicesetting.widget.PercentSeekBar
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceInfoExt
import unnamed.AreaIdRes
import unnamed.LayoutRes
import unnamed.RemoteCallback
import unnamed.SeekTrackListener
import unnamed.StringRes

class LightBrightSettingActivity : BaseActivity() {

    @JvmField
    var deviceId: String? = null

    @JvmField
    var progress: Int = 0

    @JvmField
    var brightness: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_light_bright_setting)
        // Null when the extra is missing, and is still passed to DeviceManager below.
        deviceId = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        findViewById<TitleBar>(AreaIdRes.title_bar).setTitle(StringRes.light_bright_setting)
        findViewById<TitleBar>(AreaIdRes.title_bar).addBackButton()
        // The listener receives this activity.
        findViewById<PercentSeekBar>(AreaIdRes.seek_bar).setTrackListener(SeekTrackListener(this))
        // The dialog is shown before the remote request starts; the request's callback receives
        // this activity.
        showWaitingDialog()
        DeviceManager.getDevice<DeviceInfoExt>(deviceId).asyncRemote(RemoteCallback(this))
    }
}
