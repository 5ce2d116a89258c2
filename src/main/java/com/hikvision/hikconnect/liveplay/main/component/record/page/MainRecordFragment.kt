/*
 * Places the record component's capture layout by setting its bottom margin once the base view has
 * been created.
 */
package com.hikvision.hikconnect.liveplay.main.component.record.page

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hikvision.hikconnect.liveplay.base.component.record.page.RecordFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.LivePlayIds

/**
 * 取流录像Fragment
 */
class MainRecordFragment : RecordFragment(){


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //调整margin位置
        (requireView().findViewById<FrameLayout>(LivePlayIds.capture_layout)
            .layoutParams as ViewGroup.MarginLayoutParams?)?.apply {

            // The margin is 60dp when visible is set and 15dp otherwise; the safe cast with ?.
            // skips this if there are no layout params.
            bottomMargin = if (visible) {
                Utils.dip2px(context, 60f)
            } else {
                Utils.dip2px(context, 15f)
            }
        }
    }
}
