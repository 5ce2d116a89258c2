/*
 * Portrait intercom page: it finds the intercom views in its own layout by id and adds slide-in
 * and slide-out bottom animations for enter and exit.
 */
package com.hikvision.hikconnect.liveplay.base.component.intercom.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.hikvision.hikconnect.library.view.RingView
import unnamed.AnimIds
import unnamed.LayoutIds
import unnamed.LivePlayIds

/**
 * 功能说明: 对讲页面 - 竖屏布局
 */
internal open class IntercomPortraitFragment : IntercomFragment() {

    /**
     * Throws via !! when called before the view exists or when the id is missing from the layout.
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

    /**
     * transit and nextAnim are ignored and the enter flag alone picks the animation, so whatever
     * transaction runs, this page slides in from or out to the bottom.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter){
            AnimationUtils.loadAnimation(activity, AnimIds.slide_in_bottom)
        } else {
            AnimationUtils.loadAnimation(activity, AnimIds.slide_out_bottom)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a non-null View, narrowing the nullable return type of the overridden signature.
        return inflater.inflate(LayoutIds.intercom_portrait_layout, container, false)
    }

}
