/*
 * Implements the ARouter common-service provider, which opens the common web page or the device
 * verification page and clears a cache. init stores the context that clearHcCommonCache later
 * needs, so ARouter's init must run before any cache clear.
 */
package com.hikvision.hikconnect.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.discovery.CommonWebActivity
import com.hikvision.hikconnect.login.DeviceVerifyCodeActivity
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService

import unnamed.CacheService
import unnamed.ServiceManager

@Route(path = "/service/common", group = "hikconnect")
class HcCommonServiceImpl : IHcCommonService {
    @JvmField
    var appContext: Context? = null

    override fun init(context: Context?) {
        // The stored context is used only by clearHcCommonCache. Until this runs it is null, and
        // that call fails.
        appContext = context
    }

    override fun openHcCommon(
        activity: Activity?,
        url: String,
        webViewGoBack: Boolean?,
        forceTitleRes: Int?,
        title: String?
    ) {
        val intent = Intent(activity, CommonWebActivity::class.java)
        intent.putExtra("url", url)
        // Optional extras are added only when non-null, so the web activity sees those keys as
        // absent rather than as default values.
        webViewGoBack?.let {
            intent.putExtra("cangoBack", it)
        }
        forceTitleRes?.let {
            intent.putExtra("forceTitleRes", it)
        }
        title?.let {
            intent.putExtra("title", it)
        }
        // A non-null activity is required here even though the parameter type allows null.
        activity!!.startActivity(intent)
    }

    override fun clearHcCommonCache() {
        // If no CacheService is registered, the lookup gives null and nothing is cleared.
        ServiceManager.getService(CacheService::class.java)?.clearCache(appContext!!)
    }

    override fun openHcCommonPage(activity: Activity, deviceId: String) {
        // The launch uses startActivityForResult with request code 35, so the result comes back to
        // the calling activity's onActivityResult under that code.
        activity.startActivityForResult(
            Intent(activity, DeviceVerifyCodeActivity::class.java).putExtra(
                "com.hikvision.hikconnect.EXTRA_DEVICE_ID",
                deviceId
            ), 35
        )
    }
}
