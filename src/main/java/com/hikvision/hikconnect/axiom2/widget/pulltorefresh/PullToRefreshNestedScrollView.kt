package com.hikvision.hikconnect.axiom2.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import unnamed.R

/**
 * A NestedScrollView with pull-to-refresh from its top. setCanPullToRefresh switches the pull off
 * (while the page inside scrolls); setTopHeight is the height of the pull header.
 */
class PullToRefreshNestedScrollView(context: Context, attrs: AttributeSet) : PullToRefreshBase<NestedScrollView>(context, attrs) {

    override val pullToRefreshScrollDirection: Orientation
        get() = Orientation.VERTICAL

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): NestedScrollView =
        NestedScrollView(context, attrs).apply { id = R.id.pull_to_refresh_refreshable_view }

    fun setCanPullToRefresh(enable: Boolean) {
        headerRefreshEnabled = enable
    }

    fun setTopHeight(height: Int) {
        headerLayout?.minimumHeight = height
    }

    override fun isReadyForPullStart(): Boolean = (refreshableView?.scrollY ?: 0) == 0

    override fun isReadyForPullEnd(): Boolean = false
}
