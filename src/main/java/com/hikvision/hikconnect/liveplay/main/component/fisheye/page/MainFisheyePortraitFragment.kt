/*
 * Ties the fisheye portrait panel to the MainLivePlayFragment host during the panel's view
 * lifetime. The host's play gravity is changed while the panel's view exists, and the host is told
 * when the panel is shown and hidden.
 */
package com.hikvision.hikconnect.liveplay.main.component.fisheye.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.fisheye.page.FisheyePortraitFragment
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment

/**
 * 描述：播放页面鱼眼变形竖屏的fragment
 *
 */
class MainFisheyePortraitFragment : FisheyePortraitFragment() {
    /**
     * Narrows the host type; if the host is a different fragment type, the cast throws.
     */
    override fun getLivePlayFragment(): MainLivePlayFragment? {
        return super.getLivePlayFragment() as MainLivePlayFragment?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gravity is set to 48 before the base view setup, and the host hears of the panel only
        // after that setup.
        getLivePlayFragment()?.setPlayGravity(48)
        super.onViewCreated(view, savedInstanceState)
        getLivePlayFragment()?.onPortraitPanelShown()
    }

    override fun onDestroyView() {
        // Mirrors onViewCreated: gravity is set back to 17 first, and the hidden notice comes
        // after the base teardown.
        getLivePlayFragment()?.setPlayGravity(17)
        super.onDestroyView()
        getLivePlayFragment()?.onPortraitPanelHidden()
    }
}
