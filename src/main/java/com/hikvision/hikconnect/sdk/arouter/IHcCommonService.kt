package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface IHcCommonService : IProvider {
    fun openHcCommonPage(activity: Activity, title: String)
    /**
     * flag and status are nullable boxed values. path is required.
     */
    fun openHcCommon(activity: Activity, title: String, flag: Boolean?, status: Int?, path: String)
    fun clearHcCommonCache()
}
