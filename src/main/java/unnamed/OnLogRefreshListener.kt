package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment

/**
 * The device exception list's pulls: from the top it reloads page 1, from the bottom the next page.
 */
class OnLogRefreshListener(private val fragment: DeviceExceptionLogListFragment) : OnRefreshListener<RecyclerView> {

    override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>, isHeader: Boolean) {
        fragment.presenter?.requestLogs(isHeader, fragment.deviceSerials)
    }
}
