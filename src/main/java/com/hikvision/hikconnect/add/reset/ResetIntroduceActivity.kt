/*
 * Shows a reset introduction screen in two modes, chosen by the key_is_from_device_setting extra.
 * Coming from device settings, the reset button opens AutoWifiNetConfigActivity with the serial
 * number and flags; otherwise the button only closes this screen. onCreate reads the extras and
 * the device record that onClick later relies on.
 */
package com.hikvision.hikconnect.add.reset

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.ActivityManager
import unnamed.DeviceInfoRepository
import unnamed.ErrorCodeParser
import unnamed.LayoutRes2
import unnamed.StringRes3
import unnamed.ViewIdRes

class ResetIntroduceActivity : BaseActivity(), View.OnClickListener {

  @JvmField
  var fromDeviceSetting = false
  @JvmField
  var serialNo: String? = ""
  @JvmField
  var deviceInfo: DeviceInfoExt? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    ErrorCodeParser.initActivity(this)
    super.onCreate(savedInstanceState)
    ActivityManager.getInstance().addActivity(ResetIntroduceActivity::class.java.name, this)
    setContentView(LayoutRes2.auto_wifi_reset_introduce)
    serialNo = intent.getStringExtra("SerialNo")
    // The serial number is passed as both arguments, and the nullable cast lets a missing record
    // leave deviceInfo null instead of throwing.
    deviceInfo = DeviceInfoRepository.getDeviceInfoExt(serialNo, serialNo) as DeviceInfoExt?
    fromDeviceSetting =
            intent.getBooleanExtra("key_is_from_device_setting", false)
    // Both branches show the same tip; they differ only in the title and the button label.
    if (fromDeviceSetting) {
      findViewById<TextView>(ViewIdRes.tvTitle).setText(StringRes3.reset_device_offline)
      findViewById<TextView>(ViewIdRes.tvTip).setText(StringRes3.set_device_wifi_network_need_reset_the_device)
      findViewById<Button>(ViewIdRes.btnReset).setText(StringRes3.hc_public_next_button_txt)
    } else {
      findViewById<TextView>(ViewIdRes.tvTitle).setText(StringRes3.hc_add_reset_device)
      findViewById<TextView>(ViewIdRes.tvTip).setText(StringRes3.set_device_wifi_network_need_reset_the_device)
      findViewById<Button>(ViewIdRes.btnReset).setText(StringRes3.already_reset)
    }
    findViewById<Button>(ViewIdRes.btnReset).setOnClickListener(this)
    findViewById<Button>(ViewIdRes.btnBack).setOnClickListener(this)
  }

  override fun onClick(view: View) {
    when (view.id) {
      ViewIdRes.btnReset -> {
        if (fromDeviceSetting) {
          val intent = Intent(this@ResetIntroduceActivity, AutoWifiNetConfigActivity::class.java)
          intent.putExtra("SerialNo", serialNo)
          intent.putExtra("support_Wifi", true)
          // This is true only when a device record exists and its model is neither null nor OTHER;
          // for example, a missing record gives null != null, which is false.
          intent.putExtra("support_net_work",
                  deviceInfo?.deviceModel != null && deviceInfo?.deviceModel != DeviceModel.OTHER)

          intent.putExtra("key_is_from_device_setting", true)
          startActivity(intent)
        } else {
          // Outside device settings, the reset button just closes this page and returns to the
          // previous screen.
          finish()
        }
      }
      ViewIdRes.btnBack -> finish()
      else -> {
      }
    }
  }
}
