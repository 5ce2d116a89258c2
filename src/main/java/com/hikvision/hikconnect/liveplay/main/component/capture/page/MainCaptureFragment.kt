/*
 * Sets the bottom margin of the capture layout in the home play page's capture fragment from the
 * visible flag.
 */
package com.hikvision.hikconnect.liveplay.main.component.capture.page

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hikvision.hikconnect.liveplay.base.component.capture.page.CaptureFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.LivePlayIds

/**
 * 描述：首页播放页面抓拍fragment
 *
 */
class MainCaptureFragment : CaptureFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val captureLayout =
            this.view?.findViewById<FrameLayout>(LivePlayIds.capture_layout)!!.layoutParams as ViewGroup.MarginLayoutParams?
        captureLayout?.apply {
            // 60 dp when visible, else 15 dp, converted to pixels. The !! on the lookup means
            // onViewCreated throws if capture_layout is missing.
            captureLayout.bottomMargin = Utils.dip2px(context, if (visible) 60f else 15f)
        }
    }
}
