/*
 * Gives RecordFragment the entrance-specific capture UI. The accessor overrides find the capture
 * views in the inflated entrance capture layout. Once that content exists, the capture views are
 * initialized and a CaptureHandler bound to this fragment is installed. The capture layout's
 * bottom margin follows orientation: 45dp in landscape and 35dp in portrait. It is set in
 * onViewCreated, which also applies a 5dp left margin, and is set again on each configuration
 * change.
 */
package com.hikvision.hikconnect.liveplay.entrance.component.record.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.base.component.record.page.RecordFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.LayoutIds
import unnamed.LivePlayIds

class EntranceRecordFragment : RecordFragment() {

    /**
     * Each accessor returns null while the fragment has no view, or when the id is not in the
     * inflated layout.
     */
    override fun captureLayout(): ViewGroup? = view?.findViewById(LivePlayIds.capture_layout)

    override fun captureWaterMark(): View? = view?.findViewById(LivePlayIds.capture_water_mark)

    override fun captureImageView(): ImageView? = view?.findViewById(LivePlayIds.capture_image)

    override fun landscapeCaptureTip(): TextView? = view?.findViewById(LivePlayIds.landscape_capture_tip)

    override fun portraitCaptureTip(): TextView? = view?.findViewById(LivePlayIds.portrait_capture_tip)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.entrance_capture_layout, container, false)

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        initCaptureViews()
        setCaptureHandler(CaptureHandler(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The !! throws if this runs while the fragment has no view. The cast requires the capture
        // layout's parent to be a RelativeLayout.
        val captureLayout = this.view?.findViewById<FrameLayout>(LivePlayIds.capture_layout)!!
        val captureLayoutLayoutParams =
            captureLayout.layoutParams as RelativeLayout.LayoutParams
        // Only landscape counts as landscape here; every other orientation value takes the 35dp
        // portrait margin.
        val ishow = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        //3.获取当前视图为横屏
        if (ishow) {
            captureLayoutLayoutParams.bottomMargin =
                Utils.dip2px(
                    context,
                    45f
                )
        } else { //1.获取当前视图为竖屏
            captureLayoutLayoutParams.bottomMargin =
                Utils.dip2px(
                    context,
                    35f
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val captureLayout = this.view?.findViewById<FrameLayout>(LivePlayIds.capture_layout)!!
        val captureLayoutLayoutParams =
            captureLayout.layoutParams as RelativeLayout.LayoutParams
        captureLayoutLayoutParams.bottomMargin =
            Utils.dip2px(
                context,
                40f
            )
        // If the fragment has no activity, the chain yields null, the comparison is false, and the
        // portrait margin of 35dp is used.
        val ishow = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        //3.获取当前视图为横屏
        if (ishow) {
            captureLayoutLayoutParams.bottomMargin =
                Utils.dip2px(
                    context,
                    45f
                )
        } else { //1.获取当前视图为竖屏
            captureLayoutLayoutParams.bottomMargin =
                Utils.dip2px(
                    context,
                    35f
                )
        }

        captureLayoutLayoutParams.leftMargin =
            Utils.dip2px(
                context,
                5f
            )
        // Assigning layoutParams back makes the view pick up the changed bottom and left margins.
        captureLayout.layoutParams = captureLayoutLayoutParams
    }

}
