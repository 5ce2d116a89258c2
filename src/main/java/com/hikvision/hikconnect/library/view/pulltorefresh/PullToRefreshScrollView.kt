package com.hikvision.hikconnect.library.view.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.hikvision.hikconnect.R

/**
 * A ScrollView with pull-to-refresh; children declared inside this view in XML go into the
 * ScrollView (see PullToRefreshBase.addView).
 */
open class PullToRefreshScrollView(context: Context, attrs: AttributeSet) : PullToRefreshBase<ScrollView>(context, attrs) {

    override val pullToRefreshScrollDirection: Orientation
        get() = Orientation.VERTICAL

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): ScrollView =
        ScrollView(context, attrs).apply { id = R.id.pull_to_refresh_refreshable_view }

    override fun isReadyForPullStart(): Boolean = refreshableView?.scrollY == 0

    /** True when the bottom of the content is in view; never without content. */
    override fun isReadyForPullEnd(): Boolean {
        val scrollView = refreshableView ?: return false
        val child = scrollView.getChildAt(0) ?: return false
        return scrollView.scrollY >= child.height - scrollView.height
    }
}
