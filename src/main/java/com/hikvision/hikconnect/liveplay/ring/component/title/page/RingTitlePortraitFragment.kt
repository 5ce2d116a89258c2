/*
 * The portrait variant of the ring title inflates ring_title_portrait_layout and fills its
 * title_tv through bindTitle. It does this once the view is created and again on every player info
 * change.
 */
package com.hikvision.hikconnect.liveplay.ring.component.title.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.hikvision.hikconnect.liveplay.PlayerInfo

import unnamed.LayoutIds
import unnamed.LivePlayIds

class RingTitlePortraitFragment : BaseRingTitleFragment() {
    override fun onPlayerInfoChanged(current: PlayerInfo?, previous: PlayerInfo?) {
        // This requires the fragment's view to exist. The !! throws if a player info change
        // arrives before onCreateView or after the view is destroyed.
        val titleTv = view?.findViewById<TextView>(LivePlayIds.title_tv)!!
        bindTitle(titleTv)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.ring_title_portrait_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleTv = this.view?.findViewById<TextView>(LivePlayIds.title_tv)!!
        bindTitle(titleTv)
    }
}
