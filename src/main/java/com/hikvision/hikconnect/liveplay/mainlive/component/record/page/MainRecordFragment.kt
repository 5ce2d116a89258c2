/*
 * Supplies the capture overlay for the main live-play screen to the shared record base class. Each
 * accessor looks up its view by id in the inflated layout on every call, so all of them return
 * null until the view exists. Once the content view is created, it initializes the capture views
 * and installs a capture handler bound to this fragment. It then sets the bottom margin of the
 * capture layout.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.record.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.record.page.RecordFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.LayoutIds
import unnamed.LivePlayIds

class MainRecordFragment : RecordFragment() {

    override fun captureLayout(): ViewGroup? {
        return view?.findViewById(LivePlayIds.capture_layout)
    }

    override fun captureWaterMark(): View? {
        return view?.findViewById(LivePlayIds.capture_water_mark)
    }

    override fun captureImageView(): ImageView? {
        return view?.findViewById(LivePlayIds.capture_image)
    }

    override fun landscapeCaptureTip(): TextView? {
        return view?.findViewById(LivePlayIds.landscape_capture_tip)
    }

    override fun portraitCaptureTip(): TextView? {
        return view?.findViewById(LivePlayIds.portrait_capture_tip)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.main_capture_layout, group, false)
    }

    override fun onContentViewCreated(view: View, bundle: Bundle?) {
        initCaptureViews()
        setCaptureHandler(RecordFragment.CaptureHandler(this))
        ((this.view?.findViewById<FrameLayout>(LivePlayIds.capture_layout) as FrameLayout).layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
            // The margin is 60dp in landscape and 15dp otherwise, converted to pixels by
            // Utils.dp2px. It is applied only when the layout params are non-null, and the cast
            // above throws if capture_layout is missing from the layout.
            bottomMargin = Utils.dp2px(context, if (isLandscape) 60f else 15f)
        }
    }
}
