package com.hikvision.hikconnect.liveplay.base.component.quality.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.hikvision.hikconnect.utils.Utils
import unnamed.R

class QualityLandscapeFragment : QualityFragment() {
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // This uses the fragment's own layoutInflater rather than the inflater parameter.
    return layoutInflater.inflate(R.layout.live_quality_landscape_layout, container, false)
  }

  override fun getOptionLayout(): ViewGroup {
    return view?.findViewById<ViewGroup>(R.id.option_layout)!!
  }

  /**
   * Landscape has no close button, so QualityFragment attaches no click listener to one.
   */
  override fun getCloseButton(): View? {
    return null
  }

  override fun addOptionView(string: Int, onClickListener: (View) -> Unit): TextView {
    val optionView = super.addOptionView(string, onClickListener)
    // After the base class builds each option row, it is given the landscape text color selector.
    optionView.setTextColor(resources.getColorStateList(R.color.quality_landscape_text_selector))
    return optionView
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The window is requested at 300dp wide and full height with Gravity.RIGHT, using the
    // CommonDialog style without a frame.
    setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
    setWindowLayout(Utils.dp2px(activity, 300.toFloat()), WindowManager.LayoutParams.MATCH_PARENT,
        Gravity.RIGHT)
  }

}
