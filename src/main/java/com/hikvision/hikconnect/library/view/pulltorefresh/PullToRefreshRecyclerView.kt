package com.hikvision.hikconnect.library.view.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.R

/**
 * A vertical RecyclerView with pull-to-refresh. The list takes the XML attributes but an id of its
 * own, so its saved state does not overwrite this view's.
 */
open class PullToRefreshRecyclerView(context: Context, attrs: AttributeSet) : PullToRefreshBase<RecyclerView>(context, attrs) {

    override val pullToRefreshScrollDirection: Orientation
        get() = Orientation.VERTICAL

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): RecyclerView =
        RecyclerView(context, attrs).apply { id = R.id.pull_to_refresh_refreshable_view }

    /**
     * True when the list shows its first item whole at the top, or has no items.
     */
    open fun canRefresh(): Boolean {
        val list = refreshableView ?: return false
        if ((list.adapter?.itemCount ?: 0) == 0) {
            return true
        }
        val first = list.getChildAt(0) ?: return false
        return list.getChildAdapterPosition(first) == 0 && first.top >= list.paddingTop
    }

    override fun isReadyForPullStart(): Boolean = canRefresh()

    /**
     * True when the list shows its last item whole at the bottom, or has no items.
     */
    override fun isReadyForPullEnd(): Boolean {
        val list = refreshableView ?: return false
        val count = list.adapter?.itemCount ?: 0
        if (count == 0) {
            return true
        }
        val last = list.getChildAt(list.childCount - 1) ?: return false
        return list.getChildAdapterPosition(last) == count - 1 && last.bottom <= list.height - list.paddingBottom
    }
}
