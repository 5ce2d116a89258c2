/*
 * Pages through Pyronix messages by time: the inherited title holds the msgTime of the last
 * message loaded and is the end time of the next load-more, while a refresh sends an empty end
 * time. Read marks and deletes share setStatus, which picks the view callback by status.
 */
package com.hikvision.hikconnect.msg.page.pyronix

import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter
import com.hikvision.hikconnect.msg.base.request
import com.hikvision.hikconnect.msg.model.FilterInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.utils.ThreadManager
import unnamed.CallingListView
import unnamed.TokenDeleteRunnables

/**
 * Loads the Pyronix messages page by page (each page older than the last message shown) and
 * marks them read or deletes them.
 */
class PyronixMessageListPresenter(private val view: CallingListView<PyroMsgInfo>) :
    BaseMessageListPresenter<PyroMsgInfo>(view) {

    private val api by lazy { RetrofitFactory.createV3().create(MessageApi::class.java) }

    override fun loadLogs(type: Int, info: FilterInfo?) {
        // Before any page has loaded, title is null, so a load-more sends an empty end time, just
        // like a refresh.
        val endTime = if (type == 2) title.orEmpty() else ""
        request(api.getPyronixMessages(endTime, PAGE_SIZE), { view.onLoadLogsError(it.errorCode, it) }) {
            if (it.data.isNotEmpty()) {
                title = it.data.last().msgTime
            }
            // A full page of 15 rows keeps the footer on, and 9 rows turn it off; an empty page
            // leaves title as it was.
            view.onLoadLogsResult(type, it.data, it.data.size >= PAGE_SIZE)
            notifyListChanged()
        }
    }

    override fun deleteLogs(vararg logIds: String) = setStatus(2, logIds)

    override fun updateLogStatus(isWaitingDialog: Boolean, vararg logIds: String) = setStatus(1, logIds)

    private fun setStatus(status: Int, logIds: Array<out String>) {
        // With no ids, null is sent, and the view then applies the result to the whole list.
        val ids = if (logIds.isEmpty()) null else logIds.joinToString(",")
        request(api.setPyronixStatus(ids, status), {
            if (status == 2) view.onDeleteLogsError(it.errorCode, it) else view.onUpdateLogStatusError(it.errorCode, it)
        }) {
            if (status == 2) view.onDeleteLogsResult(true, *logIds) else view.onUpdateLogStatusResult(true, *logIds)
            notifyListChanged()
        }
    }

    override fun notifyListChanged() {
        ThreadManager.getInstance().execute(TokenDeleteRunnables.INSTANCE)
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}
