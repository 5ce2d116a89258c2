/*
 * ARouter provider contract that exports filtered thermometry logs to Excel from a BaseActivity.
 * It declares nested callbacks for the output path and for progress or error.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.LogsFilterInfo

interface ExcelExportService : IProvider {
    interface ExportPathCallback {
        fun onPathReady(path: String)
    }

    interface ExportProgressCallback {
        fun onError()
        fun onProgress(progress: Int)
    }

    fun exportLogsToExcel(activity: BaseActivity, info: LogsFilterInfo)
}
