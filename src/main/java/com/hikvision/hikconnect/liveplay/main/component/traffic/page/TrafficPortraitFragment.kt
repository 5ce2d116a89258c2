/*
 * Shows the live-play traffic figures in portrait, inflating its own layout and joining the rate
 * and total into one text view.
 */
package com.hikvision.hikconnect.liveplay.main.component.traffic.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.base.component.traffic.page.TrafficFragment
import unnamed.LayoutIds
import unnamed.LivePlayIds

class TrafficPortraitFragment : TrafficFragment() {
    override fun setTrafficText(rate: String, total: String) {
        // A space separates the two values: a rate of "12KB/s" and a total of "3MB" show as
        // "12KB/s 3MB". view!! requires the view to exist.
        view!!.findViewById<TextView>(LivePlayIds.traffic_text).text = "$rate $total"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.traffic_portrait_layout,container,false)
    }

}
