/*
 * Landscape intercom page: it inflates its own layout without attaching it to the container and
 * finds the four intercom views in it by id.
 */
package com.hikvision.hikconnect.liveplay.base.component.intercom.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.library.view.RingView
import unnamed.LayoutIds
import unnamed.LivePlayIds

/**
 * 功能说明: 对讲页面 - 横屏布局
 */
internal open class IntercomLandscapeFragment : IntercomFragment() {

    /**
     * Each non-null getter throws if called before onCreateView or if the id is absent from the
     * layout; only the ring may be null.
     */
    override fun getCloseButton(): View {
        return view?.findViewById<View>(LivePlayIds.close_button)!!
    }

    override fun getControlButton(): View {
        return view?.findViewById<View>(LivePlayIds.control_button)!!
    }

    override fun getIntercomText(): TextView {
        return view?.findViewById<TextView>(LivePlayIds.intercom_text)!!
    }

    override fun getIntercomRing(): RingView? {
        return view?.findViewById(LivePlayIds.intercom_ring)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.intercom_landscape_layout, container, false)
    }

}
