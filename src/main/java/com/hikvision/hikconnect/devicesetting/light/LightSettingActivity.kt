/*
 * Screen for the light options of one device. onCreate reads the device from the local
 * DeviceManager cache, sets the click handlers, and shows or hides each option row based on the
 * device's support flags. The link-area row also depends on whether light linkage is on. Each
 * onResume requests the device's switch status again through Retrofit and hands the result and any
 * error to consumers that receive this activity. Those subscriptions go through addDisposable.
 */
package com.hikvision.hikconnect.devicesetting.light

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceInfoExt
import com.ys.devicemgr.model.filter.DeviceSwitchType
import unnamed.AreaIdRes
import unnamed.BrightSettingClickListener
import unnamed.LayoutRes
import unnamed.LightSettingApi
import unnamed.LightSettingResultConsumer
import unnamed.LinkAreaClickListener
import unnamed.LinkSwitchClickListener
import unnamed.SchedulerProvider
import unnamed.ScheduleSettingClickListener
import unnamed.StringRes
import unnamed.SubscribeErrorListener

class LightSettingActivity : BaseActivity() {

    @JvmField
    var deviceId: String? = null

    @JvmField
    var deviceInfo: DeviceInfoExt? = null

    /**
     * Read once in onCreate from the cached device; null when the device is not cached or reports
     * no status.
     */
    @JvmField
    var lightLinkageEnabled: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_light_setting)
        deviceId = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        // local() reads the cached copy, so these values can differ from what the onResume request
        // returns.
        deviceInfo = DeviceManager.getDevice<DeviceInfoExt>(deviceId).local()
        lightLinkageEnabled = deviceInfo?.getSwitchStatus(DeviceSwitchType.LIGHT_LINKAGE)
        findViewById<TitleBar>(AreaIdRes.title_bar).setTitle(StringRes.light_setting)
        findViewById<TitleBar>(AreaIdRes.title_bar).addBackButton()

        // Each listener receives this activity and a fixed number.
        findViewById<LinearLayout>(AreaIdRes.ly_light_bright_setting)
            .setOnClickListener(BrightSettingClickListener(this, 11))
        findViewById<HikSwitchButton>(AreaIdRes.switch_link)
            .setOnClickListener(LinkSwitchClickListener(this, 17))
        findViewById<LinearLayout>(AreaIdRes.ly_link_area)
            .setOnClickListener(LinkAreaClickListener(this, 28))
        // Alarm light devices support every option; others are checked per capability
        if (deviceInfo?.deviceSupport?.supportAlarmLight == 1 || deviceInfo?.deviceSupport?.supportLightAdjust == 1) {
            findViewById<LinearLayout>(AreaIdRes.ly_light_bright_setting).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(AreaIdRes.ly_light_bright_setting).visibility = View.GONE
        }
        // The linkage row is shown when the device supports alarm light or light linkage.
        if (deviceInfo?.deviceSupport?.supportAlarmLight == 1 || deviceInfo?.deviceSupport?.supportLightLinkage == 1) {
            findViewById<LinearLayout>(AreaIdRes.ly_light_link).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(AreaIdRes.ly_light_link).visibility = View.GONE
        }
        // The link-area row needs support and linkage switched on. For example, with
        // supportLightPirArea = 1 and lightLinkageEnabled null, the row stays GONE.
        if (deviceInfo?.deviceSupport?.supportAlarmLight == 1 || deviceInfo?.deviceSupport?.supportLightPirArea == 1) {
            if (lightLinkageEnabled == true) {
                findViewById<LinearLayout>(AreaIdRes.ly_link_area).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(AreaIdRes.ly_link_area).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(AreaIdRes.ly_link_area).visibility = View.GONE
        }
        // A null status leaves the switch unchecked.
        findViewById<HikSwitchButton>(AreaIdRes.switch_link).setChecked(lightLinkageEnabled ?: false)

        findViewById<LinearLayout>(AreaIdRes.ly_light_bright_setting_schedule)
            .setOnClickListener(ScheduleSettingClickListener(this, 16))
    }

    /**
     * The request runs on every return to the foreground, not only the first time the screen
     * opens.
     */
    override fun onResume() {
        super.onResume()
        val deviceId = this.deviceId ?: ""
        // A null id becomes "" and fails isNotBlank, so no request is made.
        if (deviceId.isNotBlank()) {
            // The request runs on the io scheduler, and its result and errors are delivered on the
            // main thread.
            val disposable = RetrofitFactory.getRetrofit().create(LightSettingApi::class.java)
                .getDeviceSwitchStatus(deviceId, 0, 11)
                .subscribeOn(SchedulerProvider.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(LightSettingResultConsumer(this, 13), SubscribeErrorListener(this, 25))
            addDisposable(disposable)
        }
    }
}
