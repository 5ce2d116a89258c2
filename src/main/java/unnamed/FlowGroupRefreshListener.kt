package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/** A pull on the passenger flow groups reloads them and their report. */
class FlowGroupRefreshListener(private val activity: FlowGroupListActivity) : OnRefreshListener<RecyclerView> {
    override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>, isHeader: Boolean) {
        activity.presenter.loadGroupList(isFirst = false, isRefresh = true)
        activity.presenter.loadReport()
    }
}
