/*
 * Shows stream traffic in landscape. updateTraffic writes the rate and the total into two separate
 * text views. The traffic layout's background animation runs from onStart until onStop. Each
 * lookup casts to a non-null type, so the layout must contain these ids and the background must be
 * an AnimationDrawable.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.traffic.page

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.traffic.page.TrafficFragment
import unnamed.LayoutIds
import unnamed.LivePlayIds

class TrafficLandscapeFragment : TrafficFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.traffic_landscape_layout, group, false)
    }

    override fun updateTraffic(rate: String, total: String) {
        (view?.findViewById<TextView>(LivePlayIds.rate_text) as TextView).text = rate
        (view?.findViewById<TextView>(LivePlayIds.total_text) as TextView).text = total
    }

    override fun onStart() {
        // The animation is started here and stopped in onStop, so it runs only while the fragment
        // is started.
        super.onStart()
        ((view?.findViewById<LinearLayout>(
            LivePlayIds.traffic_layout
        ) as LinearLayout).background as AnimationDrawable).start()
    }

    override fun onStop() {
        // Stopping here pairs with the start in onStart, so the animation does not keep running
        // after the fragment stops.
        super.onStop()
        ((view?.findViewById<LinearLayout>(
            LivePlayIds.traffic_layout
        ) as LinearLayout).background as AnimationDrawable).stop()
    }
}
