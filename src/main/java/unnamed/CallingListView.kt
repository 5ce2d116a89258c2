package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException

/**
 * A message list page as its presenter sees it. onLoadLogsResult carries a reloaded list (type 1)
 * or the next page (type 2), and whether more pages follow.
 */
interface CallingListView<T> : BaseView {
    fun onLoadLogsResult(type: Int, logs: List<T>, hasMore: Boolean)

    fun onLoadLogsError(errorCode: Int, e: YSNetSDKException)

    fun onDeleteLogsResult(success: Boolean, vararg logIds: String)

    fun onDeleteLogsError(errorCode: Int, e: YSNetSDKException)

    fun onUpdateLogStatusResult(success: Boolean, vararg logIds: String)

    fun onUpdateLogStatusError(errorCode: Int, e: YSNetSDKException)
}
