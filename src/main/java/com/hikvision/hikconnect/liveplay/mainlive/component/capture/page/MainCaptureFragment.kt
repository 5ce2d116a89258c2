/*
 * Capture panel for the live view: it inflates its own layout, hands the base CaptureFragment its
 * image, container and tip views through getters that return null until the view exists, and
 * installs the capture callback once content is ready.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.capture.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.capture.page.CaptureFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.LayoutIds
import unnamed.LivePlayIds

/**
 * 直播界面抓拍界面
 */
class MainCaptureFragment : CaptureFragment() {

    override fun getCaptureImageView(): ImageView? = view?.findViewById(LivePlayIds.capture_image)

    override fun getCaptureLayout(): ViewGroup? = view?.findViewById(LivePlayIds.capture_layout)

    override fun getLandscapeCaptureTip(): TextView? = view?.findViewById(LivePlayIds.landscape_capture_tip)

    override fun getPortraitCaptureTip(): TextView? = view?.findViewById(LivePlayIds.portrait_capture_tip)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.main_capture_layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        setCaptureCallback(CaptureFragment.CaptureCallback(this))
        // Bottom margin of the capture container is 60 dp in landscape and 15 dp in portrait,
        // chosen once from isLandscape when the content view is created.
        requireView().findViewById<FrameLayout>(LivePlayIds.capture_layout).layoutParams.let {
            (it as ViewGroup.MarginLayoutParams?)?.bottomMargin = Utils.dpToPx(context, if (isLandscape) 60f else 15f)
        }
    }
}
