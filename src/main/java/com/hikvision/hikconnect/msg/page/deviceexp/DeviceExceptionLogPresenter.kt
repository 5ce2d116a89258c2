/*
 * Fetches device exception records page by page for a list of device serials and passes them to a
 * DeviceExceptionLogView as UI entities. requestLogs builds a request of 15 records per page, runs
 * it on the task's executor, and routes the outcome to the refresh or load-more callbacks
 * depending on isRefresh. pageIndex is the state shared between calls: a refresh resets it to 1,
 * and each valid response sets it to the returned page plus one. An error, or a response without
 * valid data, goes to the matching error callback and leaves pageIndex as it was.
 */
package com.hikvision.hikconnect.msg.page.deviceexp

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo
import com.hikvision.hikconnect.msg.net.bean.PageList
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordRequest
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import unnamed.DeviceExceptionLogContract
import unnamed.DeviceExceptionLogView
import unnamed.ListUtils2
import unnamed.PageRequestRunnable
import unnamed.PageRequestTask
import unnamed.CollectionUtils

class DeviceExceptionLogPresenter(mView: DeviceExceptionLogView) : BasePresenter(mView),
    DeviceExceptionLogContract {
    private val logView: DeviceExceptionLogView = mView
    private val pageResult: PageList<UIDeviceExpLogInfo> = PageList<UIDeviceExpLogInfo>()
    private var pageIndex: Int = 1

    /**
     * Copies four fields from each record into a new UIDeviceExpLogInfo in input order; a null
     * dealState or exceptionSubType becomes 0.
     */
    private fun convertToUiList(records: List<SaasDeviceExpRecordResp>): MutableList<UIDeviceExpLogInfo> {
        //转换为UI实体类列表
        val uiLogs: MutableList<UIDeviceExpLogInfo> = ListUtils2.newList(records, "linkageRecordList")
        for (record in records) {
            val uiLog = UIDeviceExpLogInfo()
            uiLog.actionStatus = record.dealState ?: 0
            uiLog.deviceSerial = record.deviceSerial
            uiLog.eventTime = record.time
            uiLog.eventType = record.exceptionSubType ?: 0
            uiLogs.add(uiLog)
        }
        return uiLogs
    }

    override fun requestLogs(isRefresh: Boolean, deviceSerials: MutableList<String>) {
        if (isRefresh) {
            // Only a refresh rewinds paging; a load-more call uses whatever page the last success
            // left in pageIndex.
            this.pageIndex = 1
        }
        //参数
        val request = SaasDeviceExpRecordRequest()
        request.deviceSerial = deviceSerials
        request.exceptionType = 20
        request.page = pageIndex
        // The view compares result sizes with this same 15 to decide whether more pages may exist.
        request.pageSize = 15
        //执行查询
        val pageRequestTask = PageRequestTask(request)
        val asyncListener = object : AsyncListener<BaseSaasPageResponse<SaasDeviceExpRecordResp>, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                super.onError(error)
                if (isRefresh) {
                    logView.onRefreshError()
                } else {
                    logView.onLoadMoreError()
                }
            }

            override fun onResult(result: BaseSaasPageResponse<SaasDeviceExpRecordResp>?, from: From) {
                // A missing result or missing data is reported through the same error callbacks as
                // a network failure.
                if (CollectionUtils.isValid(result) && CollectionUtils.isValid(result!!.data)) {
                    val data = result.data
                    // The next page follows the server's page number, not the one requested; for
                    // example, a response for page 3 sets pageIndex to 4.
                    pageIndex = data!!.page + 1
                    //转换为UI实体类列表
                    val uiLogs = convertToUiList(data.rows)
                    if (isRefresh) {
                        logView.onRefreshSuccess(uiLogs)
                    } else {
                        logView.onLoadMoreSuccess(uiLogs)
                    }
                } else {
                    if (isRefresh) {
                        logView.onRefreshError()
                    } else {
                        logView.onLoadMoreError()
                    }
                }
            }
        }
        // Nothing is returned; the outcome reaches the view only through the listener's onResult
        // or onError.
        pageRequestTask.mExecutor.execute(PageRequestRunnable(pageRequestTask, asyncListener))
    }

}
