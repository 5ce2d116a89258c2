package com.hikvision.hikconnect.add.reset

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.add.choose.WirelessDeviceConfigTypeChooseActivity
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.sdk.widget.GifView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.FIXED_IP
import android.os.Bundle
import android.content.pm.ActivityInfo
import unnamed.AddDeviceDataInstance
import unnamed.ApConfigLauncher
import unnamed.DrawableIds
import unnamed.IdRes4
import unnamed.LayoutIds
import unnamed.RawIds
import unnamed.StringIds

/**
 * Screen that shows how to restart a device while it is being added. Both the picture it shows and
 * where its restart_tv button leads depend on addDeviceType, read from the shared
 * AddDeviceDataInstance singleton.
 */
class IpcRestartHintActivity : BaseActivity(), View.OnClickListener {

    /**
     * Only restart_tv is handled. A null view has a null id, so it matches no id branch and, like
     * any other id, reaches the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            IdRes4.restart_tv -> {
                // The type is compared with ===, so each branch matches only that exact
                // AddDeviceType instance. Any other type, including null, falls through to
                // AutoWifiNetConfigActivity.
                if (AddDeviceDataInstance.getInstance().addDeviceType === AddDeviceType.WIRELESS_IPC) {
                    intent2activity(WirelessDeviceConfigTypeChooseActivity::class.java)
                } else if (AddDeviceDataInstance.getInstance().addDeviceType === AddDeviceType.C6N_IPC) {
                    // C6N cameras go straight into AP configuration instead of opening another
                    // screen. The launch uses the singleton's deviceId, netConfigPurpose and
                    // veriCode, so these must already be set when the button is pressed.
                    val builder = ApConfigInfo.Builder()
                    builder.info.deviceId = AddDeviceDataInstance.getInstance().deviceId
                    builder.info.netConfigPurpose = AddDeviceDataInstance.getInstance().netConfigPurpose
                    builder.info.verifyCode = AddDeviceDataInstance.getInstance().veriCode
                    // The !! cannot throw here, because this branch runs only when addDeviceType
                    // is C6N_IPC and therefore non-null.
                    builder.info.support5GWiFi = AddDeviceDataInstance.getInstance().addDeviceType!!.isSupport5GWiFi
                    builder.info.supportLineConnect = AddDeviceDataInstance.getInstance().addDeviceType!!.isSupportLineConnect
                    // Both the fixed IP and the AP type are written into builder.info before it is
                    // handed to ApConfigLauncher.launch.
                    builder.setFixedIp(FIXED_IP.WIRELESS_IPC_YS)
                    builder.info.apType = AP_TYPE.NET_SDK_TRANS
                    ApConfigLauncher.launch(this, builder.info)
                } else if (AddDeviceDataInstance.getInstance().addDeviceType === AddDeviceType.ENTRACEDOOR_GENERAL) {
                    intent2activity(ApOpenDeviceWiFiActivity::class.java)
                } else {
                    intent2activity(AutoWifiNetConfigActivity::class.java)
                }
            }
            else -> {
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate and before the layout is inflated, so the
        // content is first built in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_ipc_restart_hint)
        findViewById<TitleBar>(IdRes4.title_bar).addBackButton()
        findViewById<TitleBar>(IdRes4.title_bar).setTitle(StringIds.restart_device)
        // On tablets the animation container gets a fixed 375 by 230 dp size and is centred. The
        // cast assumes its parent is a LinearLayout; any other parent would throw
        // ClassCastException.
        if (isPad()) {
            val genCont = findViewById<View>(IdRes4.gif_img_cont) as FrameLayout
            val linearLayout = genCont.getLayoutParams() as LinearLayout.LayoutParams
            linearLayout.width = Utils.dp2px(this, 375f)
            linearLayout.height = Utils.dp2px(this, 230F)
            linearLayout.gravity = Gravity.CENTER_HORIZONTAL
            // Changing the params object alone does not re-measure the view, so requestLayout is
            // needed for the new size to take effect.
            findViewById<FrameLayout>(IdRes4.gif_img_cont).requestLayout()
        }
        // entrance door devices show a still image instead of the restart animation
        if (AddDeviceDataInstance.getInstance().addDeviceType === AddDeviceType.ENTRACEDOOR_GENERAL) {
            // Exactly one of device_image_iv and gif_iv is made visible. The two IPC step texts
            // are hidden in favour of the entrance introduction.
            findViewById<View>(IdRes4.device_image_iv).visibility = View.VISIBLE
            findViewById<View>(IdRes4.gif_iv).visibility = View.GONE
            (findViewById<View>(IdRes4.device_image_iv) as ImageView)
                    .setImageResource(DrawableIds.entrance_restart)
            findViewById<View>(IdRes4.ipc_restart1).visibility = View.GONE
            findViewById<View>(IdRes4.ipc_restart2).visibility = View.GONE
            findViewById<View>(IdRes4.entrance_reboot_introduce).visibility = View.VISIBLE
        } else {
            // Every other type, including a null type, gets the animated restart GIF from the raw
            // resource, along with both IPC step texts.
            findViewById<View>(IdRes4.device_image_iv).visibility = View.GONE
            findViewById<View>(IdRes4.gif_iv).visibility = View.VISIBLE
            (findViewById<View>(IdRes4.gif_iv) as GifView).setMovieResource(RawIds.ipc_restart)
            findViewById<View>(IdRes4.ipc_restart1).visibility = View.VISIBLE
            findViewById<View>(IdRes4.ipc_restart2).visibility = View.VISIBLE
            findViewById<View>(IdRes4.entrance_reboot_introduce).visibility = View.GONE
        }
        // The click listener is attached only after all views are configured, so the routing in
        // onClick always runs against a fully set-up screen.
        findViewById<TextView>(IdRes4.restart_tv).setOnClickListener(this)
    }
}
