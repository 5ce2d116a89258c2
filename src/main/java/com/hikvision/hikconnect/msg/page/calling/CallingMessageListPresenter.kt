/*
 * Loads, deletes and updates the status of calling log entries through data requests and reports
 * each outcome to a CallingListView. loadLogs builds a plain or device-filtered request for 15
 * entries. ListLoadListener converts each entry's relation alarms, drops entries before the filter
 * day, and hands the list to DelayedResultTask at least 500 ms after the request started.
 * Successful deletes and status updates, and every successful load except load-more, call
 * notifyListChanged, which runs TokenDeleteRunnables.INSTANCE on the ThreadManager executor.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.os.Handler
import android.text.TextUtils
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter
import com.hikvision.hikconnect.msg.model.FilterInfo
import com.hikvision.hikconnect.msg.utils.MessageUtils
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.utils.ThreadManager
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.DataRequest
import com.ys.ezdatasource.From
import java.util.Calendar
import unnamed.AllLogsStatusRequest
import unnamed.CallingListRequest
import unnamed.CallingListView
import unnamed.DelayedResultTask
import unnamed.FilteredCallingRequest
import unnamed.SelectedLogsStatusRequest
import unnamed.TokenDeleteRunnables

class CallingMessageListPresenter(val mView: CallingListView<CallingInfo>) :
    BaseMessageListPresenter<CallingInfo>(mView) {


    companion object {
        internal const val INITIAL_PAGE_INDEX = 0
    }

    override fun loadLogs(type: Int, info: FilterInfo?) {
        // Without a network the view gets NETWORK_ERROR at once and no request is sent.
        if (!NetworkManager.getInstance().isAvailable) {
            val exception = YSNetSDKException("Network error", YSNetSDKException.NETWORK_ERROR)
            mView.onLoadLogsError(YSNetSDKException.NETWORK_ERROR, exception)
            return
        }
        var endTime = ""
        var startTime = ""
        // info.date holds only the month-day part, so the current year is prefixed. A day later in
        // the calendar than now resolves to last year.
        if (!FilterInfo.isEmpty(info?.date)) {
            var year = Calendar.getInstance().get(Calendar.YEAR)
            val date = DATE_TIME_FORMAT.parse(year.toString() + "-" + info?.date + " 00:00:00")
            // 日期晚于当前时间时取上一年
            if (date.time > System.currentTimeMillis()) {
                year--
            }
            // endTime bounds the request; startTime becomes the listener's filterTime lower bound.
            endTime = year.toString() + "-" + info?.date + " 23:59:59"
            startTime = year.toString() + "-" + info?.date + " 00:00:00"
        }
        // 1: 刷新，2: 加载更多
        when (type) {
            1 -> {
                // A refresh clears the cursor so the request starts from endTime, which is empty
                // when no date is set.
                title = ""
            }
            // Load-more replaces endTime with the title cursor when one is set, overriding the
            // date filter's end of day.
            2 -> if (!title.isNullOrBlank()) {
                endTime = title as String
            }
        }
        val st = System.currentTimeMillis()
        val request: DataRequest<CallingListResp, YSNetSDKException> =
            if (!(info != null && info.isFilterNotEmpty() && !FilterInfo.isEmpty(info.deviceSerial))) {
                // 15 must match rowCount in ListLoadListener, which decides hasMore.
                CallingListRequest(endTime, -1, 15)
            } else {
                FilteredCallingRequest(info.deviceSerial, endTime, -1, 15)
            }
        request.asyncGet(ListLoadListener(st, type, this, startTime))
    }

    override fun deleteLogs(vararg logIds: String) {
        // Status 2 applies to the comma-joined ids; with no ids, the request covers all logs.
        val request: DataRequest<BaseRespV3, YSNetSDKException> =
            if (logIds.isNotEmpty()) {
                val joinedLogIds = TextUtils.join(",", logIds)
                SelectedLogsStatusRequest(2, joinedLogIds)
            } else {
                AllLogsStatusRequest(2)
            }
        mView.showWaitingDialog()
        request.asyncRemote(object : AsyncListener<BaseRespV3, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                mView.dismissWaitingDialog()
                mView.onDeleteLogsError(error.errorCode, error)
            }

            override fun onResult(result: BaseRespV3?, from: From) {
                mView.dismissWaitingDialog()
                // The response body is not checked; any non-error result counts as success for the
                // same ids.
                mView.onDeleteLogsResult(true, *logIds)
                notifyListChanged()
            }
        })
    }

    /**
     * Status 1, with the same all-logs fallback as deleteLogs. The dialog is optional, but both
     * callbacks dismiss it.
     */
    override fun updateLogStatus(isWaitingDialog: Boolean, vararg logIds: String) {
        val request: DataRequest<BaseRespV3, YSNetSDKException> =
            if (logIds.isNotEmpty()) {
                val joinedLogIds = TextUtils.join(",", logIds)
                SelectedLogsStatusRequest(1, joinedLogIds)
            } else {
                AllLogsStatusRequest(1)
            }
        if (isWaitingDialog) {
            mView.showWaitingDialog()
        }
        request.asyncRemote(object : AsyncListener<BaseRespV3, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                mView.dismissWaitingDialog()
                mView.onUpdateLogStatusError(error.errorCode, error)
                // Errors also report a false result so the view can restore the entries.
                mView.onUpdateLogStatusResult(false, *logIds)
            }

            override fun onResult(result: BaseRespV3?, from: From) {
                mView.dismissWaitingDialog()
                mView.onUpdateLogStatusResult(true, *logIds)
                notifyListChanged()
            }
        })
    }

    /**
     * 刷新列表回调
     */
    class ListLoadListener(
        private val startTime: Long,
        private val requestType: Int,
        private val presenter: CallingMessageListPresenter,
        private val filterTime: String
    ) :
        AsyncListener<CallingListResp, YSNetSDKException>() {
        /**
         * Errors reach the view immediately, without the 500 ms delay and without
         * notifyListChanged.
         */
        override fun onError(e: YSNetSDKException) {
            presenter.mView.onLoadLogsError(e.errorCode, e)
        }

        override fun onResult(result: CallingListResp?, from: From) {
            var list: MutableList<CallingInfo>? = null
            if (result != null) {
                val data = result.data
                if (data != null) {
                    // Entries are changed in place: relationAlarmExs gets the converted list, or
                    // the fresh AlarmLogInfoEx's unset value when relationAlarms is null or empty.
                    list = data.map {
                        val info =  AlarmLogInfoEx()
                        if (!it.relationAlarms.isNullOrEmpty()) {
                            info.relationAlarms = it.relationAlarms?.map { alarmLogInfo -> MessageUtils.toAlarmLogInfoEx(alarmLogInfo) }
                        }
                        it.relationAlarmExs = info.relationAlarms
                        it
                    }.toMutableList()
                }
            }
            // A null response or null data becomes an empty list, so the view always receives a
            // list.
            if (list == null) {
                list = mutableListOf()
            }
            // 过滤消息
            list = list.filter { info ->
                var result = true
                // Only the lower bound is checked here; the upper bound comes from the request's
                // endTime. Entries with an empty callingTime are dropped.
                if (filterTime.isNotBlank()) {
                    result = if (info.callingTime.isNotEmpty()) {
                        val startTime = BaseMessageListPresenter.DATE_TIME_FORMAT.parse(info.callingTime)
                        val endTime = BaseMessageListPresenter.DATE_TIME_FORMAT.parse(filterTime)
                        startTime.after(endTime)
                    } else {
                        false
                    }
                }
                result
            }.toMutableList()

            val rowCount = 15

            // Counted after filtering. For example, 15 returned entries with 3 before the day
            // start leave 12, so hasMore is false.
            val hasMore =  list.size >= rowCount

            // Keeps loading visible for at least 500 ms. A reply after 120 ms waits 380 ms; one
            // after 600 ms waits 0.
            val delayedTime = if (500 > System.currentTimeMillis() - this.startTime) {
                500 - (System.currentTimeMillis() - this.startTime)
            } else {
                0L
            }

            // Handler() binds to the current thread's looper, so this callback must run on a
            // looper thread.
            Handler().postDelayed(DelayedResultTask(list, this.presenter, this.requestType, hasMore), delayedTime)
            // Runs immediately, before the delayed delivery, and is skipped for load-more.
            if (this.requestType != 2) {
                this.presenter.notifyListChanged()
            }
        }
    }

    override fun notifyListChanged() {
        ThreadManager.getInstance().execute(TokenDeleteRunnables.INSTANCE)
    }
}
