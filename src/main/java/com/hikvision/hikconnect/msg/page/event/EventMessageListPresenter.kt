/*
 * Pages through the account's alarms by offset: a refresh asks from 0, and a load-more asks from
 * the count kept in offset. Deletes and read marks go to setAlarmStatus with status 2 or 1 and a
 * comma-joined id list, where null means all. Each success reports to the view and then runs
 * TokenDeleteRunnables on ThreadManager.
 */
package com.hikvision.hikconnect.msg.page.event

import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter
import com.hikvision.hikconnect.msg.base.request
import com.hikvision.hikconnect.msg.model.FilterInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.utils.ThreadManager
import unnamed.CallingListView
import unnamed.TokenDeleteRunnables

/**
 * Loads the account's alarm messages page by page (from the number already loaded) and marks them
 * read or deletes them.
 */
class EventMessageListPresenter(private val view: CallingListView<AlarmLogInfoEx>) :
    BaseMessageListPresenter<AlarmLogInfoEx>(view) {

    private val api by lazy { RetrofitFactory.createV3().create(MessageApi::class.java) }

    /** Where the next page starts. */
    private var offset = 0

    override fun loadLogs(type: Int, info: FilterInfo?) {
        // After two pages of 15, offset is 30, so type 2 asks from 30 and type 1 from 0; an answer
        // of 7 alarms then sets offset to 37 or to 7.
        val from = if (type == 2) offset else 0
        request(api.getAlarmList(from, PAGE_SIZE), { view.onLoadLogsError(it.errorCode, it) }) {
            val alarms = it.alarms.orEmpty()
            offset = from + alarms.size
            view.onLoadLogsResult(type, alarms, it.hasNext)
            notifyListChanged()
        }
    }

    override fun deleteLogs(vararg logIds: String) {
        request(api.setAlarmStatus(ids(logIds), 2), { view.onDeleteLogsError(it.errorCode, it) }) {
            // The messages after the deleted ones move up.
            offset = if (logIds.isEmpty()) 0 else maxOf(0, offset - logIds.size)
            view.onDeleteLogsResult(true, *logIds)
            notifyListChanged()
        }
    }

    override fun updateLogStatus(isWaitingDialog: Boolean, vararg logIds: String) {
        request(api.setAlarmStatus(ids(logIds), 1), { view.onUpdateLogStatusError(it.errorCode, it) }) {
            view.onUpdateLogStatusResult(true, *logIds)
            notifyListChanged()
        }
    }

    private fun ids(logIds: Array<out String>) = if (logIds.isEmpty()) null else logIds.joinToString(",")

    override fun notifyListChanged() {
        ThreadManager.getInstance().execute(TokenDeleteRunnables.INSTANCE)
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}
