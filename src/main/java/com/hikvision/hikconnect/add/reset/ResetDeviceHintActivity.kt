/*
 * Shows the device-reset hint screen in the add-device flow and sends the user on to the
 * network-configuration step that matches the chosen method. onCreate reads the device type,
 * serial and flags from the shared AddDeviceDataInstance, preloads a local asset page into the
 * WebView held by WebViewPreLoadHelper, and adapts hint text, image and the confirm checkbox to
 * the device type. When the confirm button is clicked, or at once when autoStart is set,
 * startDeviceConfig branches on netConfigType. AP modes are handed to ApConfigLauncher with an
 * ApConfigInfo built from the same shared state, and every other mode opens an activity through an
 * Intent.
 */
package com.hikvision.hikconnect.add.reset

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hikvision.hikconnect.add.choose.WirelessDeviceConfigTypeChooseActivity
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.wificonfig.qrcode.WiFiQRGenerateActivity
import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.sdk.util.WebViewPreLoadHelper
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.widget.WebViewEx
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.FIXED_IP

import unnamed.AddDeviceDataInstance
import unnamed.ApConfigLauncher
import unnamed.DeviceStartedCheckListener
import unnamed.PreLoadWebViewClient
import unnamed.R

class ResetDeviceHintActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the introduction string resource taken from the device type in onCreate. Zero means
     * the device type has none, and the layout's default text is kept.
     */
    var introduceResId: Int = 0

    /**
     * Handles only the confirm button and the reset link. Clicks on any other view are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sure_btn -> startDeviceConfig()
            R.id.reset_tv -> intent2activity(HowToResetDeviceAcivity::class.java)
        }

    }

    /**
     * Routes by netConfigType. QR code, smart config and the fallback each build an Intent that is
     * started at the end. Both AP branches launch through ApConfigLauncher and return early, so
     * they never reach the final startActivity.
     */
    fun startDeviceConfig() {
        var intent: Intent?
        if (AddDeviceDataInstance.getInstance().netConfigType === NetConfigType.QRCODE_BITMAP) {
            intent = Intent(this, WiFiQRGenerateActivity::class.java)
            intent.putExtra("key_mode", 0)
        } else if (AddDeviceDataInstance.getInstance().netConfigType === NetConfigType.AP_MODE) {
            // Private AP setup copies the device id, purpose, verification code, 5G and wired-link
            // support, and subtype from shared state. addDeviceType must be non-null here or the
            // !! throws.
            val builder = ApConfigInfo.Builder()
            builder.setDeviceId(AddDeviceDataInstance.getInstance().deviceId)
                    .setNetConfigPurpose(AddDeviceDataInstance.getInstance().netConfigPurpose)
                    .setVeriCode(AddDeviceDataInstance.getInstance().veriCode)
                    .setSupport5GWiFi(AddDeviceDataInstance.getInstance().addDeviceType!!.isSupport5GWiFi)
                    .setSupportLineConnect(AddDeviceDataInstance.getInstance().addDeviceType!!.isSupportLineConnect)
                    .setDeviceSubType(AddDeviceDataInstance.getInstance().subType)
            // Only SMB_IPC gets the SMB flag. It still falls through to the plain HIK_PRIVATE
            // launch below.
            if (AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.SMB_IPC) {
                builder.setSmbIpcEnabled(true)
            }

            // ALARM_AX2 shares the ISAPI private AP path and HC fixed IP with WIRELESS_IPC, but
            // with the AX2 flag turned on.
            if (AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.WIRELESS_IPC || AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.ALARM_AX2) {
                // Inside the shared ISAPI branch, only ALARM_AX2 sets the extra flag. WIRELESS_IPC
                // leaves it unset.
                if (AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.ALARM_AX2) {
                    builder.setAlarmAx2Enabled(true)
                }
                ApConfigLauncher.launch(this, builder
                        .setApType(AP_TYPE.HIK_PRIVATE_ISAPI)
                        .setFixedIp(FIXED_IP.WIRELESS_IPC_HC)
                        .build())
            } else {
                ApConfigLauncher.launch(this, builder
                        .setApType(AP_TYPE.HIK_PRIVATE)
                        .build())
            }
            return
        } else if (AddDeviceDataInstance.getInstance().netConfigType === NetConfigType.YS_AP_MODE) {
            // This AP variant omits the subtype and the SMB/AX2 flags. It always uses
            // NET_SDK_TRANS with the WIRELESS_IPC_YS fixed IP, whatever the device type.
            val builder = ApConfigInfo.Builder()
            builder.setDeviceId(AddDeviceDataInstance.getInstance().deviceId)
                    .setNetConfigPurpose(AddDeviceDataInstance.getInstance().netConfigPurpose)
                    .setVeriCode(AddDeviceDataInstance.getInstance().veriCode)
                    .setSupport5GWiFi(AddDeviceDataInstance.getInstance().addDeviceType!!.isSupport5GWiFi)
                    .setSupportLineConnect(AddDeviceDataInstance.getInstance().addDeviceType!!.isSupportLineConnect)
            ApConfigLauncher.launch(this, builder
                    .setFixedIp(FIXED_IP.WIRELESS_IPC_YS)
                    .setApType(AP_TYPE.NET_SDK_TRANS)
                    .build())
            return
        } else if (AddDeviceDataInstance.getInstance().netConfigType === NetConfigType.SMART_CONFIG) {
            intent = Intent(this, AutoWifiNetConfigActivity::class.java)
            // CLEAR_TOP makes an existing AutoWifiNetConfigActivity in the task come to the front,
            // with the activities above it finished, instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        } else {
            // An unrecognised or unset method is reset to null before the chooser opens, so the
            // user picks a method afresh.
            AddDeviceDataInstance.getInstance().netConfigType = null
            intent = Intent(this, WirelessDeviceConfigTypeChooseActivity::class.java)
        }
        intent?.let { startActivity(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate and before the layout is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_init_device)
        // Throws if no device type has been chosen yet. The rest of onCreate relies on it as well.
        introduceResId = AddDeviceDataInstance.getInstance().addDeviceType!!.initTroduce

        val webViewPreLoadHelper = WebViewPreLoadHelper.getInstance()!!
        // A fresh WebViewEx replaces whatever the helper held, so the asset page starts loading
        // while the user reads this screen.
        webViewPreLoadHelper.webView = WebViewEx(this)
        webViewPreLoadHelper.webView?.settings?.setSavePassword(false)
        webViewPreLoadHelper.webView?.settings?.setSupportZoom(true)

        webViewPreLoadHelper.webView?.settings?.setJavaScriptEnabled(true)
        webViewPreLoadHelper.webView?.settings?.setDomStorageEnabled(true)
        // 1024 * 1024 * 8 = 8388608 bytes, an 8 MiB app cache kept under the app's cache
        // directory.
        webViewPreLoadHelper.webView?.settings?.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        val appCachePath = applicationContext.cacheDir.absolutePath
        webViewPreLoadHelper.webView?.settings?.setAppCachePath(appCachePath)
        webViewPreLoadHelper.webView?.settings?.setAllowFileAccess(false)
        webViewPreLoadHelper.webView?.settings?.setAppCacheEnabled(true)
        // LOAD_CACHE_ELSE_NETWORK serves cached content even when it is stale and goes to the
        // network only on a cache miss.
        webViewPreLoadHelper.webView?.settings?.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        // Keeps the default user agent and appends an app and platform suffix to it.
        webViewPreLoadHelper.webView?.settings?.userAgentString = webViewPreLoadHelper.webView?.settings?.userAgentString.toString() + " Ezviz/" + "Android" + "/"
        webViewPreLoadHelper.webView?.loadUrl("file:///android_asset/ProControl+terms.htm")
        // The client is attached after loadUrl and wraps the helper itself.
        webViewPreLoadHelper.webView?.setWebViewClient(PreLoadWebViewClient(webViewPreLoadHelper))
        // Auto-start jumps straight into configuration and finishes this screen. finish does not
        // return from onCreate, so the view setup below still runs on the finishing activity.
        if (AddDeviceDataInstance.getInstance().autoStart) {
            startDeviceConfig()
            finish()
        }
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.init_device)

        findViewById<TextView>(R.id.device_serial_tv).text = AddDeviceDataInstance.getInstance().deviceId
        // On tablets the image keeps its natural size and is centred. requestLayout on the
        // container makes the changed params take effect.
        if (isPad()) {
            val addDeviceIv = findViewById<ImageView>(R.id.add_device_iv)
            val layoutParams = addDeviceIv.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            findViewById<LinearLayout>(R.id.container_layout).requestLayout()
        }
        findViewById<ImageView>(R.id.add_device_iv).setImageResource(AddDeviceDataInstance.getInstance().addDeviceType!!.bigDeviceImage)
        // Zero skips setText, because setText(0) would fail to find a resource.
        if (introduceResId != 0) {
            findViewById<TextView>(R.id.init_device_introduce_tv).setText(introduceResId)
        }

        val hintTextView = findViewById<TextView>(R.id.hint_tv)
        hintTextView.visibility = View.VISIBLE
        val resetTextView = findViewById<BottomLineTextView>(R.id.reset_tv)
        resetTextView.visibility = View.VISIBLE

        // ALARM_AX2 replaces the hint and the link text with reset-network wording. Other types
        // keep the layout defaults.
        if (AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.ALARM_AX2) {
            hintTextView.setText(R.string.ax2_add_reset_network)
            resetTextView.setText(R.string.reset_network)
        }


        // These device types require the user to confirm the device has started before continuing
        if (AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.WIRELESS_IPC || AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.C6N_IPC || AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.ALARM_AX2 || AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.SMB_IPC) {
            // For these types the confirm button starts disabled. Its state is then left to the
            // checkbox listener built with this activity.
            findViewById<TextView>(R.id.device_serial_tv).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.device_started_checkbox).visibility = View.VISIBLE
            findViewById<Button>(R.id.sure_btn).isEnabled = false
            findViewById<CheckBox>(R.id.device_started_checkbox).setOnCheckedChangeListener(DeviceStartedCheckListener(this))
        } else {
            // Other types have no confirmation step, so the checkbox is hidden and the button is
            // usable at once.
            findViewById<CheckBox>(R.id.device_started_checkbox).visibility = View.GONE
            findViewById<Button>(R.id.sure_btn).isEnabled = true
        }

        // Both click listeners point to onClick above. The reset link's listener is registered
        // even though its visibility was already forced on.
        findViewById<Button>(R.id.sure_btn).setOnClickListener(this)
        findViewById<BottomLineTextView>(R.id.reset_tv).setOnClickListener(this)
    }
}
