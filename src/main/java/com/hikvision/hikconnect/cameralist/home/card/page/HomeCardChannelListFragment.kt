package com.hikvision.hikconnect.cameralist.home.card.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.cameralist.base.page.HomeChannelListPresenter

/**
 * The home page's card mode: the cameras of each device, two to a row.
 */
class HomeCardChannelListFragment : BaseChannelListFragment(), HomeCardChannelListContract.HomeCardChannelListView {

    override val presenter by lazy { HomeCardChannelListPresenter(this) }

    override fun getSpanCount(): Int = 2
}

class HomeCardChannelListPresenter(view: HomeCardChannelListContract.HomeCardChannelListView) :
    HomeChannelListPresenter(view), HomeCardChannelListContract.HomeCardChannelListPresenter
