package com.hikvision.hikconnect.cameralist.home.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.cameralist.base.page.HomeChannelListPresenter

/**
 * The home page's line mode: each device on a line, its cameras below it.
 */
class HomeLineChannelListFragment : BaseChannelListFragment(), HomeLineChannelListContract.View2 {

    override val presenter by lazy { HomeLineChannelListPresenter(this) }
}

class HomeLineChannelListPresenter(view: HomeLineChannelListContract.View2) :
    HomeChannelListPresenter(view), HomeLineChannelListContract.Presenter
