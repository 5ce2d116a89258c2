/*
 * Shows stream traffic in portrait using a single text view.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.traffic.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.traffic.page.TrafficFragment
import unnamed.LayoutIds
import unnamed.LivePlayIds

class TrafficPortraitFragment : TrafficFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.main_traffic_portrait_layout, group, false)
    }

    override fun updateTraffic(rate: String, total: String) {
        (view?.findViewById<TextView>(LivePlayIds.traffic_text) as TextView).text = "$rate $total"
    }
}
