/*
 * Base quality picker dialog. Portrait and landscape subclasses supply the container and the close
 * button. onViewCreated builds one clickable row per available video level. Each row calls
 * switchVideoLevel on the current component and then dismisses the dialog. Host-quality devices
 * instead get two fixed levels plus a device-side option that runs a device request through
 * QualityPresenter.
 */
package com.hikvision.hikconnect.liveplay.base.component.quality.page

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentDialog
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.app.BaseDialog
import com.hikvision.hikconnect.utils.Utils
import com.ys.yslog.YsLog
import io.reactivex.Observable
import unnamed.DeviceObservableSource
import unnamed.HostCompressObserver
import unnamed.QualityDialogListener
import unnamed.QualitySelectListener
import unnamed.QualityView
import unnamed.R

abstract class QualityFragment : ComponentDialog(), QualityView, View.OnClickListener,
    QualityDialogListener {

  companion object {
    // 默认从 流畅 开始
    const val INITIAL_LEVEL = 0
  }

  /**
   * The presenter is created lazily, so it only exists once the device-side option is tapped.
   */
  private val presenterLazy = lazy {
    QualityPresenter(this)
  }

  override fun onNoOp() {
    // do nothing
  }

  override fun onClick(v: View) {
    // 关闭弹框
    if (v.id == R.id.close_button) {
      dismiss()
    }
  }

  /**
   * Marked final so subclasses cannot skip the row building and listener registration. Rows appear
   * in the order addOptionView is called.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (getPlayerInfo()?.supportHostQuality == true) {
      // A camera with no reported level falls back to INITIAL_LEVEL (0). For example, with level 0
      // all non-host rows except fluency stay enabled.
      val videoLevel = getPlayerInfo()?.cameraInfo?.getVideoLevel() ?: INITIAL_LEVEL
      // 清晰
      addOptionView(R.string.clear) {
        (currentComponent as QualitySelectListener?)?.switchVideoLevel(2, false)
      }.isEnabled = videoLevel < 2
      addOptionView(R.string.kQuality3) {
        (currentComponent as QualitySelectListener?)?.switchVideoLevel(1, false)
      }.isEnabled = videoLevel != 1
      // 设备端视频画质
      addOptionView(R.string.host_custom) {
        val presenter = presenterLazy.value
        val deviceCameraInfo = getPlayerInfo()!!
        // Devices with channel zero only get a not_support toast and no device request. The `!!`
        // assumes both player info and deviceInfo exist here.
        if (deviceCameraInfo.deviceInfo!!.hasChannelZero()) {
          (presenter.qualityView as BaseDialog).showToast(R.string.not_support)
        } else {
          (presenter.qualityView as BaseDialog).showWaitingDialog()
          // A waiting dialog is shown first. The Boolean observable is then subscribed through the
          // presenter, and HostCompressObserver handles the result.
          val observable = Observable.create<Boolean>(DeviceObservableSource(deviceCameraInfo, 26))
          presenter.subscribe(observable, HostCompressObserver(presenter, deviceCameraInfo))
        }
      }
    } else {
      // 超清
      val videoLevel = getPlayerInfo()?.cameraInfo?.getVideoLevel() ?: INITIAL_LEVEL
      // Each definition row is added only when the camera reports quality info for that level.
      // Missing levels produce no row.
      getPlayerInfo()?.cameraInfo?.getVideoQualityInfo(3)?.let {
        addOptionView(R.string.super_definition) {
          (currentComponent as QualitySelectListener?)?.switchVideoLevel(3, false)
        }.isEnabled = videoLevel < 3
      }
      // 高清
      getPlayerInfo()?.cameraInfo?.getVideoQualityInfo(2)?.let {
        addOptionView(R.string.high_definition) {
          // The button event is logged before the level switch, so it is recorded even if the
          // switch fails.
          YsLog.log(AppBtnEvent(110046))
          (currentComponent as QualitySelectListener?)?.switchVideoLevel(2, false)
        }.isEnabled = videoLevel != 2
      }
      // 标清
      getPlayerInfo()?.cameraInfo?.getVideoQualityInfo(1)?.let {
        addOptionView(R.string.standard_definition) {
          YsLog.log(AppBtnEvent(110048))
          (currentComponent as QualitySelectListener?)?.switchVideoLevel(1, false)
        }.isEnabled = videoLevel != 1
      }
      // 流畅
      getPlayerInfo()?.cameraInfo?.getVideoQualityInfo(0)?.let {
        addOptionView(R.string.fluency_definition) {
          YsLog.log(AppBtnEvent(110047))
          (currentComponent as QualitySelectListener?)?.switchVideoLevel(0, false)
        }.isEnabled = videoLevel != 0
      }
    }

    // The dialog registers itself with its own listener list and with the current component, if
    // any.
    componentListeners.add(this)
    currentComponent?.addComponentListener(this)

    // Landscape returns null here, so no close handler is set there.
    getCloseButton()?.setOnClickListener(this)
  }

  /**
   * Builds a single-line text row, runs the callback on tap, and then always dismisses the dialog.
   * The row gets 20dp top and bottom margins and is appended to getOptionLayout. The row is
   * returned so callers can set isEnabled and subclasses can restyle it.
   */
  open fun addOptionView(string: Int, onClickListener: (View) -> Unit): TextView {
    val optionView = TextView(activity)
    optionView.isSingleLine = true
    optionView.setText(string)
    optionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.f6))
    optionView.setOnClickListener {
      onClickListener(it)
      dismiss()
    }
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    params.topMargin = Utils.dp2px(context, 20.toFloat())
    params.bottomMargin = Utils.dp2px(context, 20.toFloat())
    getOptionLayout().addView(optionView, params)
    return optionView
  }

  abstract fun getOptionLayout(): ViewGroup

  abstract fun getCloseButton(): View?

  override fun onDismissRequested() {
    dismiss()
  }
}
