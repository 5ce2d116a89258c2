/*
 * Configures the home title bar and supplies the channel-list fragment for the CARD home mode. A
 * compile-time flag chooses between two left-icon layouts. The right-hand add button, the call and
 * web buttons are set the same way in both layouts, and the second right icon is always hidden.
 * The adapter is always available and takes no action on mode changes or detach.
 */
package com.hikvision.hikconnect.cameralist.home.card

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.hikvision.hikconnect.cameralist.home.card.page.HomeCardChannelListFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType

import unnamed.HomeActionListener
import unnamed.HomePage
import unnamed.HomePageAdapter
import unnamed.ListModeClickListener
import unnamed.PageClickListener
import unnamed.PlaybackClickListener
import unnamed.R
import unnamed.SearchClickListener
import unnamed.SkipClickListener
import unnamed.TitleClickListener
import unnamed.UserManager
import unnamed.WebClickListener

class CardPageAdapter : HomePageAdapter {

    override fun bindTitleBar(
        homePage: HomePage, titleText: TextView, iconLeftOne: View, iconLeftTwo: View,
        iconLeftThree: View, iconRightOne: View, iconRightTwo: View, titleCall: View,
        titleWeb: View
    ) {
        // The card mode shows no title text, so any text left by another mode's binding is
        // cleared.
        titleText.text = ""
        // The flag picks which of two left-icon sets is shown; in the compact set the third left
        // icon is hidden.
        if (Constant.COMPACT_HOME_TITLE) {
            // Compact layout: only search and playback on the left
            iconLeftTwo.isVisible = true
            iconLeftTwo.setBackgroundResource(R.drawable.home_search)
            iconLeftTwo.setOnClickListener(PageClickListener(homePage, 0))

            iconLeftOne.isVisible = true
            iconLeftOne.setBackgroundResource(R.drawable.iocn_playback_index2)
            iconLeftOne.setOnClickListener(PlaybackClickListener(homePage, 11))

            iconLeftThree.isVisible = false
        } else {
            iconLeftOne.isVisible = true
            iconLeftOne.setBackgroundResource(R.drawable.iocn_playback_index2)
            iconLeftOne.setOnClickListener(SkipClickListener(homePage, 6))

            // Shown only when the gray config value is exactly 1 and the user manager allows list
            // mode. The background and listener are still set when it is hidden.
            iconLeftTwo.isVisible = GrayConfigType.INDEX_LIST_MODE.get() == 1 && UserManager.INSTANCE.isListModeAvailable()
            iconLeftTwo.setBackgroundResource(R.drawable.home_list_mode)
            iconLeftTwo.setOnClickListener(ListModeClickListener(homePage, 0))

            iconLeftThree.isVisible = true
            iconLeftThree.setBackgroundResource(R.drawable.home_search)
            iconLeftThree.setOnClickListener(SearchClickListener(homePage, 1))
        }
        iconRightOne.isVisible = true
        iconRightOne.setBackgroundResource(R.drawable.home_add)
        iconRightOne.setOnClickListener(HomeActionListener(homePage, iconRightOne, 6))

        // Hidden here so that an icon left visible by another mode's binding does not stay on
        // screen.
        iconRightTwo.isVisible = false

        titleCall.isVisible = true
        titleCall.setBackgroundResource(R.drawable.title_call_normal)
        titleCall.setOnClickListener(TitleClickListener(homePage, 1))

        titleWeb.isVisible = true
        titleWeb.setBackgroundResource(R.drawable.title_web_normal)
        titleWeb.setOnClickListener(WebClickListener)
    }

    private val homeMode = HomeMode.CARD
    /**
     * Returned by getPriority; the device adapter returns 100.
     */
    private val priority = 20

    override fun getMode(): HomeMode {
        return homeMode
    }

    override fun isAvailable(homePage: HomePage): Boolean {
        return true
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun onModeChanged(
        homePage: HomePage, oldMode: HomeMode?, after: HomeMode,
        from: Fragment?, afterPage: Fragment
    ) {
    }

    override fun onDetach(homePage: HomePage) {
    }

    /**
     * Created once with the adapter, so getFragment hands every home page the same fragment
     * instance.
     */
    private val cardFragment = HomeCardChannelListFragment()

    override fun getFragment(homePage: HomePage): Fragment {
        return cardFragment
    }
}
