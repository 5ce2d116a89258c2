/*
 * Portrait quality picker. It inflates the portrait layout, provides the option container and a
 * close button, tints each option row, and places the dialog at the bottom of the screen.
 */
package com.hikvision.hikconnect.liveplay.base.component.quality.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import unnamed.R

class QualityPortraitFragment : QualityFragment() {
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return layoutInflater.inflate(R.layout.live_quality_portrait_layout, container, false)
  }

  override fun getOptionLayout(): ViewGroup {
    return view?.findViewById<ViewGroup>(R.id.option_layout)!!
  }

  override fun getCloseButton(): View? {
    // The close button found here receives QualityFragment's click listener, which dismisses the
    // dialog.
    return view?.findViewById(R.id.close_button)
  }

  override fun addOptionView(string: Int, onClickListener: (View) -> Unit): TextView {
    val optionView = super.addOptionView(string, onClickListener)
    // Portrait rows use quality_text_selector instead of the landscape selector.
    optionView.setTextColor(resources.getColorStateList(R.color.quality_text_selector))
    return optionView
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The window spans the full width, wraps its height and is placed at the bottom, using the
    // BottomDialog style without a frame.
    setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    setWindowLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
  }
}
