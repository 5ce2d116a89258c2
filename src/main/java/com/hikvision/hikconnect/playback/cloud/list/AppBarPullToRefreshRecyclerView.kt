/*
 * A pull-to-refresh recycler view that allows a refresh only while the attached app bar is fully
 * expanded, with its top edge at zero.
 */
package com.hikvision.hikconnect.playback.cloud.list

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView

class AppBarPullToRefreshRecyclerView : PullToRefreshRecyclerView {
    var appBarLayout: AppBarLayout? = null
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun canRefresh(): Boolean {
        // While appBarLayout is null the comparison is false, so refreshing stays disabled until
        // one is assigned.
        return super.canRefresh() && appBarLayout?.top == 0
    }
}
