/*
 * Shows the live-play traffic figures in landscape: the rate and total go into two separate text
 * views, and the traffic layout's background frame animation runs only between onStart and onStop.
 */
package com.hikvision.hikconnect.liveplay.main.component.traffic.page

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.base.component.traffic.page.TrafficFragment
import unnamed.LayoutIds
import unnamed.LivePlayIds

class TrafficLandscapeFragment : TrafficFragment() {
    /**
     * Uses view!!, so it must only be called while the fragment's view exists, from onCreateView
     * until the view is destroyed.
     */
    override fun setTrafficText(rate: String, total: String) {
        view!!.findViewById<TextView>(LivePlayIds.rate_text).text = rate
        view!!.findViewById<TextView>(LivePlayIds.total_text).text = total
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.traffic_landscape_layout,container,false)
    }
    override fun onStart() {
        super.onStart()
        (view!!.findViewById<LinearLayout>(LivePlayIds.traffic_layout).background as AnimationDrawable).start()
    }

    /**
     * Stopping here pairs with the start in onStart, so the animation does not keep running while
     * the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        (view!!.findViewById<LinearLayout>(LivePlayIds.traffic_layout).background as AnimationDrawable).stop()
    }
}
