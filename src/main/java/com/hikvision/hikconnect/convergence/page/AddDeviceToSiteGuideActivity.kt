/*
 * Guide screen, reached through the ARouter path, for a single device named by its serial in the
 * intent. onCreate reads the serial and looks the device up in the local device cache. If the
 * serial is missing or the device is not found, it asks ActivityUtilsService to go to the main
 * screen. Otherwise it keeps the device in deviceInfo. It then wires the title bar back and skip
 * buttons and the next button, and logs a button event.
 */
package com.hikvision.hikconnect.convergence.page

import android.os.Bundle
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import unnamed.CancelClickListener
import unnamed.ClickListener3
import unnamed.ClickListener4
import unnamed.ConvergenceIdRes
import unnamed.ConvergenceLayoutRes
import unnamed.StringRes

@Route(path = "/convergence/AddDeviceToSiteGuide")
class AddDeviceToSiteGuideActivity: BaseActivity() {

    /**
     * This is assigned only when the local lookup finds the device, so it stays uninitialised on
     * both go-to-main paths and reading it there would throw.
     */
    lateinit var deviceInfo: DeviceInfoExt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConvergenceLayoutRes.activity_add_device_to_site_guide)
        //获取设备信息
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
        // A null or empty serial cannot name a device, so the screen sends the user to the main
        // screen instead of doing a lookup.
        if (deviceSerial.isNullOrEmpty()) {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                ?.goToMain(this, true)
        } else {
            // Only the locally cached copy is read, and no network call is made here; a device
            // missing from the cache yields null.
            val device = DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local() as DeviceInfoExt?
            if (device == null) {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                    ?.goToMain(this, true)
            } else {
                deviceInfo = device
            }
        }
        //初始化控件
        findViewById<TitleBar>(ConvergenceIdRes.title_bar).setButton(
            findViewById<TitleBar>(ConvergenceIdRes.title_bar).backButton, 0, CancelClickListener(this, 16))
        // Adds a text button labelled with the skip string next to the back button that was set on
        // the line above.
        findViewById<TitleBar>(ConvergenceIdRes.title_bar).addTextButton(
            getText(StringRes.skip), ClickListener3(this, 0))
        findViewById<Button>(ConvergenceIdRes.btn_next).setOnClickListener(ClickListener4(this, 6))
        // The event is logged on every onCreate, including the runs that went to the main screen.
        YsLog.log(AppBtnEvent(160028))
    }
}
