package com.hikvision.hikconnect.alarmhost.arouter

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service

/** The app's side of the alarm panel's screens. */
class Axiom2ServiceImpl : Axiom2Service {

    override fun init(context: Context?) {}

    override fun gotoMainTab(context: Context, refresh: Boolean) {
        ARouter.getInstance().build("/main/home/tab")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .withBoolean("refresh", refresh)
            .navigation(context)
    }
}
