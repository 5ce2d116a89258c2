/*
 * Supplies the LINE home mode to the home page at priority 10. It hands out one channel-list
 * fragment and reports itself available only when a gray config value and the overseas flag both
 * allow it. It also fills the title bar views it is given with icons and click listeners. The
 * attach and mode-change hooks do nothing.
 */
package com.hikvision.hikconnect.cameralist.home.line

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import unnamed.CancelClickListener
import unnamed.HomePage
import unnamed.HomePageAdapter
import unnamed.HomePageClickListener
import unnamed.CardModeClickListener
import unnamed.CallClickListener
import unnamed.R
import unnamed.TimeLimitClickListener
import unnamed.UserManager
import unnamed.WebClickListener

class ChannelPageAdapter : HomePageAdapter {
    override fun getMode(): HomeMode = HomeMode.LINE
    override fun getPriority(): Int = 10

    /**
     * Created once with the adapter, so every homePage passed to getFragment gets this same
     * fragment instance.
     */
    private val channelFragment: HomeLineChannelListFragment = HomeLineChannelListFragment()

    override fun getFragment(homePage: HomePage): Fragment {
        return channelFragment
    }

    override fun isAvailable(homePage: HomePage): Boolean {
        // Both conditions must hold. A config value of 0, or any value other than 1, makes the
        // mode unavailable whatever the region.
        return GrayConfigType.INDEX_LIST_MODE.get() == 1 && UserManager.isOverseas
    }

    override fun onHomePageAttached(homePage: HomePage) {

    }

    override fun onModeChanged(homePage: HomePage, beforeMode: HomeMode?, after: HomeMode, beforePage: Fragment?, afterPage: Fragment) {

    }

    override fun bindTitleBar(homePage: HomePage, titleText: TextView, iconLeftOne: View,
                              iconLeftTwo: View, iconLeftThree: View, iconRightOne: View,
                              iconRightTwo: View, titleCall: View, titleWeb: View) {
        titleText.text = ""
        iconLeftOne.visibility = View.VISIBLE
        iconLeftOne.setBackgroundResource(R.drawable.iocn_playback_index2)
        iconLeftOne.setOnClickListener(HomePageClickListener(homePage, 1))

        iconLeftTwo.visibility = View.GONE
        iconLeftTwo.setBackgroundResource(R.drawable.home_card_mode)
        iconLeftTwo.setOnClickListener(CardModeClickListener(homePage, 2))

        iconLeftThree.visibility = View.VISIBLE
        iconLeftThree.setBackgroundResource(R.drawable.home_search)
        iconLeftThree.setOnClickListener(CancelClickListener(homePage, 13))

        iconRightOne.visibility = View.VISIBLE
        iconRightOne.setBackgroundResource(R.drawable.home_add)
        iconRightOne.setOnClickListener(TimeLimitClickListener(homePage, iconRightOne, 9))

        // Only iconRightTwo is hidden outright. iconLeftTwo is the view whose visibility is reset
        // on the next line.
        iconRightTwo.visibility = View.GONE
        iconLeftTwo.visibility = if (UserManager.isOverseas) View.VISIBLE else View.GONE

        titleCall.visibility = View.VISIBLE
        titleCall.setBackgroundResource(R.drawable.title_call_normal)
        titleWeb.visibility = View.VISIBLE
        titleWeb.setBackgroundResource(R.drawable.title_web_normal)

        titleCall.setOnClickListener(CallClickListener(homePage, 2))
        // WebClickListener is referenced without being constructed, so every bind reuses the same
        // listener value.
        titleWeb.setOnClickListener(WebClickListener)
    }
}
