/*
 * Bottom dialog for choosing a noise-cancelling level on a wheel picker. onViewCreated copies the
 * current component's level into currentLevel and converts it to an index into the level texts. It
 * then hands the text list and that start position to the LoopView, and wires the close and
 * confirm buttons.
 */
package com.hikvision.hikconnect.liveplay.base.component.noisecancelling.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.hikvision.hikconnect.library.view.loopview.LoopView
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentDialog
import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel
import unnamed.CloseClickListener
import unnamed.GoSetWifiClickListener
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.NoiseCancellingComponent
import unnamed.StyleIds
import unnamed.WheelItemListener

/**
 * 功能说明: 预览去噪等级选择页面
 */
internal class NoiseCancellingLevelFragment : ComponentDialog() {

    //当前选中的等级
    var currentLevel = NoiseCancellingLevel.ONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleIds.BottomDialog)
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so the dialog spans
        // the full width, sizes to its content and sits at the bottom.
        setDialogLayout(width = -1, height = -2, gravity = Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(
            LayoutIds.live_noise_cancelling_level_page,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //降噪等级
        val levels = NoiseCancellingLevel.values()

        // currentLevel keeps its earlier value, initially ONE, when the component is null or
        // reports no matching level; a component of another type makes the cast throw.
        for (level in levels) {
            //当前等级
            if (level == (currentComponent as NoiseCancellingComponent?)?.noiseCancellingLevel) {
                currentLevel = level
            }
        }
        //等级文字
        val levelsText = NoiseCancellingLevel.values().map { it.text }
        // Matching by text keeps the last matching index and falls back to 0. For example, if the
        // current level is the third constant, the wheel starts at position 2.
        var currentId: Int = 0
        levelsText.forEachIndexed { index, name ->
            if (name == currentLevel.text) {
                currentId = index
            }
        }

        //降噪选择器
        requireView().findViewById<LoopView>(LivePlayIds.loop_min).apply {
            setItems(levelsText)
            setInitPosition(currentId)
            setListener(WheelItemListener(levelsText, this@NoiseCancellingLevelFragment, 7))
        }

        //关闭按钮
        requireView().findViewById<ImageButton>(LivePlayIds.close_btn).setOnClickListener(
            CloseClickListener(this, 1)
        )
        //确认功能
        requireView().findViewById<ImageButton>(LivePlayIds.confirm_btn).setOnClickListener(
            GoSetWifiClickListener(this, 28)
        )
    }

}
