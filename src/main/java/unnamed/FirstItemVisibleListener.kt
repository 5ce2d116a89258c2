package unnamed

import com.hikvision.hikconnect.msg.base.MyPullToRefreshRecyclerView

/**
 * Lets a message list be pulled down to reload while its first row (or no row) is at the top.
 */
class FirstItemVisibleListener(private val owner: Any) : MyPullToRefreshRecyclerView.FirstItemVisibleListener {

    override fun isItemVisible(firstItemPosition: Int): Boolean = firstItemPosition <= 0
}
