package com.hikvision.hikconnect.main

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * The main page: hosts the app's tab pages.
 */
@Route(path = "/main/home/tab")
class MainTabActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_tab_activity)
    }
}
