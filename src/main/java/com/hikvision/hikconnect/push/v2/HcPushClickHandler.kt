package com.hikvision.hikconnect.push.v2

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.UserManager

/**
 * Handles a tap on one of the app's push notifications: brings the user to the main page, or to
 * the start page (and so the login) when no one is signed in; the notification's message, ext and
 * id go along as extras.
 */
object HcPushClickHandler {

    @JvmStatic
    fun handleNotificationInfo(activity: Activity, message: String?, ext: String?, id: String?) {
        val route = if (UserManager.instance.isLoggedIn()) "/main/home/tab" else "/main/loading"
        ARouter.getInstance().build(route)
            .withString("message", message)
            .withString("ext", ext)
            .withString("id", id)
            .navigation(activity)
    }
}
