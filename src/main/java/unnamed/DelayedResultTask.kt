package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListPresenter

/**
 * Hands a loaded page of calls to the page. The time of its last call is where the next page
 * starts (the presenter's title).
 */
class DelayedResultTask(
    private val list: List<CallingInfo>,
    private val presenter: CallingMessageListPresenter,
    private val requestType: Int,
    private val hasMore: Boolean
) : Runnable {

    override fun run() {
        if (list.isNotEmpty()) {
            presenter.title = list.last().callingTime
        }
        presenter.mView.onLoadLogsResult(requestType, list, hasMore)
    }
}
