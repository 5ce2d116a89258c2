package com.hikvision.hikconnect.log.route.api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The app's log module: whether logs are dumped to files for a bug report.
 */
interface LogCommonAPI : IProvider {
    fun isDumpLogEnabled(): Boolean
}
