package com.hikvision.hikconnect.axiom2.main

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity

/**
 * The panel's main page: the app's device tab holds the panel's home (AX PRO home), so this goes
 * there (reloading it when refresh_type_key names a kind of device) and closes.
 */
class Axiom2MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().navigation(Axiom2Service::class.java)
            ?.gotoMainTab(this, intent.getIntExtra("refresh_type_key", 0) != 0)
        finish()
    }
}
