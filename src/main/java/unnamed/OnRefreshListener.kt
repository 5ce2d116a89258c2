package unnamed

import android.view.View
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * Called when a pull-to-refresh view starts refreshing; isHeader is true for a pull from the start.
 */
interface OnRefreshListener<T : View> {
    fun onRefresh(refreshView: PullToRefreshBase<T>, isHeader: Boolean)
}
