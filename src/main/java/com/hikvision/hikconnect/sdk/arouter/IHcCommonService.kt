package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface IHcCommonService : IProvider {
    fun openHcCommonPage(activity: Activity, title: String)
    /**
     * webViewGoBack and forceTitleRes are nullable boxed values. url is required.
     */
    fun openHcCommon(activity: Activity?, url: String, webViewGoBack: Boolean?, forceTitleRes: Int?, title: String?)
    fun clearHcCommonCache()
}
