/*
 * Routes requests for two common screens through ARouter. The first is the home tab, optionally
 * closing the screens above it. The second is the in-app web page with its URL, back option and
 * forced title.
 */
package com.hikvision.hikconnect.arouter

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService

/**
 * Callers reach this provider through ARouter at this path.
 */
@Route(path = "/common/activity/service")
class ActivityUtilsServiceImpl : ActivityUtilsService {
    override fun init(context: Context?) {
    }

    override fun goToMain(context: Context?, clearTop: Boolean) {
        val postcard = ARouter.getInstance().build("/main/home/tab")
        // Without clearTop no flags are added, so the launch follows the home activity's own
        // launch mode.
        if (clearTop) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        postcard.navigation(context)
    }

    override fun openWebPage(context: Context, url: String, canGoBack: Boolean, titleRes: Int) {
        // The extras go under the keys that the /main/common/web route declares.
        ARouter.getInstance().build("/main/common/web")
            .withString("url", url)
            .withBoolean("cangoBack", canGoBack)
            .withInt("forceTitleRes", titleRes)
            .navigation(context)
    }
}
