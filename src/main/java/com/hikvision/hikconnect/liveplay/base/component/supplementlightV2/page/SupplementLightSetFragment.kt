/*
 * Bottom-sheet dialog for the supplement light. It reads the SupplementLightV2Response held by the
 * LivePlayExtras controller, ticks the close or auto box to match, and tracks a brightness value
 * from the slider. That brightness field is shared by every handler: seeded from the response,
 * overwritten on each slider move, and sent with whichever action ends the dialog. Ticking either
 * box sends the mode at once and dismisses, the confirm button sends only the brightness limit,
 * and the close button dismisses without sending.
 */
package com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton

import com.hikvision.hikconnect.library.view.CustomProgressBar
import com.hikvision.hikconnect.liveplay.LivePlayExtras
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.controller.http.SupplementLightV2Response
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentDialog

import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.StyleIds

class SupplementLightSetFragment : ComponentDialog() {

    /**
     * Slider value in the 0..100 range set on the bar; nothing is sent while it changes, only when
     * a box is ticked or confirm is pressed.
     */
    private var brightness = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleIds.BottomDialog)
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(LayoutIds.supplement_light_set_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置进度条
        requireView().findViewById<CustomProgressBar>(LivePlayIds.seekBar_supplement_light_limit)
            .setRange(0, 100)
        requireView().findViewById<CustomProgressBar>(LivePlayIds.seekBar_supplement_light_limit)
            .setmSensitityLevelStr("")
        // 获取到进度条值
        requireView().findViewById<CustomProgressBar>(LivePlayIds.seekBar_supplement_light_limit)
            .setOnGetSensityNumListener(object :   CustomProgressBar.OnProgressChangedListener{
                override fun onProgressChanged(
                    circleProgressView: CustomProgressBar?,
                    progress: Int
                ) {
                    brightness = progress
                }
            })
        requireView().findViewById<CustomProgressBar>(LivePlayIds.seekBar_supplement_light_limit)
            .setmOnSlideSensitityNumListener(object : CustomProgressBar.OnSensitityProgressChangedListener{
                override fun onSensitityProgressChanged(
                    circleProgressView: CustomProgressBar,
                    isStart: Boolean
                ){
                }
            })
        // 初始化: before the boxes' listeners, so that showing the light's mode sends nothing
        (controller as LivePlayExtras?)?.supplementLightResponse?.let {
            // Auto applies only when both strings match, so mode colorVuWhiteLight with any
            // regulate mode other than auto, or a null mode, ticks the close box instead.
            if(it.supplementLightMode ==
                SupplementLightV2Response.SUPPLEMENT_LIGHT_MODE_AUTO &&
                it.mixedLightBrightnessRegulatMode == SupplementLightV2Response.MIXED_LIGHT_BRIGHTNESS_REGULAT_MODE_AUTO
            ) {
                // Both branches seed brightness the same way, and a missing whiteLightBrightness
                // falls back to DEFAULT_BRIGHTNESS, which is 0.
                brightness = it.whiteLightBrightness ?: DEFAULT_BRIGHTNESS
                requireView().findViewById<CheckBox>(LivePlayIds.cb_supplement_light_auto).isChecked = true
            }else {
                brightness = it.whiteLightBrightness ?: DEFAULT_BRIGHTNESS
                requireView().findViewById<CheckBox>(LivePlayIds.cb_supplement_light_close).isChecked = true
            }
        }
        // 关闭
        requireView().findViewById<CheckBox>(LivePlayIds.cb_supplement_light_close)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                // 点击事件
                (controller as LivePlayExtras?)?.setSupplementLightMode(brightness, false)

                // Unticking returns early, so only a tick reaches here; the dialog still closes
                // when controller is not a LivePlayExtras and nothing was sent.
                dismiss()
            }
        // Mirrors the close handler with true as the second argument, passing the last slider
        // value, or the seeded value if the slider was never moved.
        requireView().findViewById<CheckBox>(LivePlayIds.cb_supplement_light_auto)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                // 点击事件  智能补光
                (controller as LivePlayExtras?)?.setSupplementLightMode(brightness, true)

                dismiss()
            }
        requireView().findViewById<ImageButton>(LivePlayIds.close_btn).setOnClickListener {
            dismiss()
        }
        // Sends only the brightness through setSupplementLightBrightLimit; the ticked mode is not
        // sent again.
        requireView().findViewById<ImageButton>(LivePlayIds.confirm_btn).setOnClickListener {
            (controller as LivePlayExtras?)?.setSupplementLightBrightLimit(brightness)
            dismiss()
        }
    }

    companion object {
        /**
         * Brightness used when the response has no whiteLightBrightness.
         */
        const val DEFAULT_BRIGHTNESS = 0
    }

}
