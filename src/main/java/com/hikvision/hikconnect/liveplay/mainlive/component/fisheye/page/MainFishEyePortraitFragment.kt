/*
 * Main-page variant of the fisheye panel that tells MainLivePlayFragment when the panel opens and
 * closes, after the base class has done its own setup or teardown.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

class MainFishEyePortraitFragment : FishEyePortraitFragment() {
    override fun getPlayFragment(): PlayFragment? = super.getLivePlayFragment()

    override fun getLivePlayFragment(): MainLivePlayFragment? {
        return super.getLivePlayFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getLivePlayFragment()?.onFishEyePageClosed()
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // Called after base setup, so the locks and button state are already in place.
        getLivePlayFragment()?.onFishEyePageOpened()
    }
}
