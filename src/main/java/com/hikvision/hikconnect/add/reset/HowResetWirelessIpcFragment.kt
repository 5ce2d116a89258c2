/*
 * Shows the reset guide page for Wi-Fi cameras, and also for thermal detectors when the flow's
 * device type is THERMAL_DETECTOR. onCreateView inflates the layout, and onViewCreated picks the
 * name, image and tip text from addDeviceType and hooks the reset text. onClick passes control on
 * to goToNextStep from HowToResetFragment.
 */
package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import unnamed.DrawableRes
import unnamed.LayoutRes2
import unnamed.StringRes3
import unnamed.ViewIdRes

/**
 * description: Wi-Fi IPC引导页
 */
class HowResetWirelessIpcFragment : HowToResetFragment(), View.OnClickListener {

  override fun onClick(view: View) {
    when (view.id) {
      ViewIdRes.reset_tv -> {
        goToNextStep()
      }
      else -> {
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutRes2.fragment_reset_wireless_ipc_introduce, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // If needWrapImage() is true, the image takes its content size and is centred horizontally,
    // and the root is laid out again so the changed params take effect.
    if (needWrapImage()) {
      val layoutParam = this.view!!.findViewById<ImageView>(ViewIdRes.device_image_iv)
          .layoutParams as LinearLayout.LayoutParams
      layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT
      layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
      layoutParam.gravity = Gravity.CENTER_HORIZONTAL
      this.view!!.findViewById<LinearLayout>(ViewIdRes.root_layout).requestLayout()
    }
    // Only THERMAL_DETECTOR gets its own name, image and tip; any other addDeviceType value falls
    // to the wireless IPC texts.
    if (addDeviceType == AddDeviceType.THERMAL_DETECTOR) {
      this.view!!.findViewById<TextView>(ViewIdRes.device_name_tv)
          .setText(AddDeviceType.THERMAL_DETECTOR.deviceTypeName)
      this.view!!.findViewById<ImageView>(ViewIdRes.device_image_iv)
          .setImageResource(DrawableRes.thermal_reset)
      this.view!!.findViewById<TextView>(ViewIdRes.tv_ipc_reset_introduce)
          .setText(StringRes3.thermal_reset_device_tip)
    } else {
      this.view!!.findViewById<TextView>(ViewIdRes.device_name_tv).setText(StringRes3.wireless_ipc)
      this.view!!.findViewById<ImageView>(ViewIdRes.device_image_iv)
          .setImageResource(DrawableRes.ipc_reset)
      this.view!!.findViewById<TextView>(ViewIdRes.tv_ipc_reset_introduce)
          .setText(StringRes3.ipc_reset_introduce1)
    }
    // reset_tv is the only view wired to onClick, which is why onClick's when handles just that
    // id.
    this.view!!.findViewById<TextView>(ViewIdRes.reset_tv).setOnClickListener(this)
  }

}
