/*
 * Presenter for the operation-log page that builds its API service lazily from the shared Retrofit
 * instance and prepares records for display. insertDateTitles puts a yyyy-MM-dd header item before
 * each record with a nonzero time, then removes every header whose text equals the last header
 * kept. lastDateTitle carries over between calls, so a page that continues the previous day gets
 * no repeated header. If a reload starts over without clearing it, the first header that matches
 * the old value is removed. pageIndex starts at 1.
 */
package com.hikvision.hikconnect.msg.page.operatelog

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.network.core.RetrofitFactory

import java.text.SimpleDateFormat
import java.util.Calendar

import unnamed.OperateLogApiService
import unnamed.OperateLogContract
import unnamed.OperateLogView

class OperateLogPresenter(val view: OperateLogView) : BasePresenter(view),
        OperateLogContract {

    /**
     * Created on first use from the Retrofit instance that RetrofitFactory returns at that moment.
     */
    private val apiService by lazy {
        RetrofitFactory.getRetrofit().create(OperateLogApiService::class.java)
    }

    var pageIndex = 1

    var lastDateTitle = ""

    fun insertDateTitles(list: List<SaasOperateRecordResp>): List<SaasOperateRecordResp> {
        val tempList = arrayListOf<SaasOperateRecordResp>()
        //时间标题插入
        list.forEach { record ->
            if (record.operationTime != 0L) {
                //先加日期抬头
                tempList.add(SaasOperateRecordResp().apply {
                    isDateTitleType = true
                    val operationTime = record.operationTime
                    val calendar = if (operationTime == 0L) null else Calendar.getInstance().apply {
                        timeInMillis = operationTime
                    }
                    // The header text is the record's date in the default time zone and locale.
                    dateTitleContent = calendar?.let { SimpleDateFormat("yyyy-MM-dd").format(it.time) } ?: ""
                })
                tempList.add(record)
            }
        }
        //时间去重
        with(tempList.iterator()) {
            while (hasNext()) {
                val record = next()
                if (record.isDateTitleType) {
                    if (record.dateTitleContent == lastDateTitle) {
                        // Removing through the iterator keeps the walk valid while the list
                        // shrinks.
                        remove()
                    } else {
                        lastDateTitle = record.dateTitleContent
                    }
                }
            }
        }
        // Records whose operationTime is 0 are left out of the result entirely.
        return tempList
    }

}
