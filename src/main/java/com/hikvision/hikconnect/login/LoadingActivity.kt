package com.hikvision.hikconnect.login

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The launcher screen: hands on to the guide.
 */
@Route(path = "/main/loading")
class LoadingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().build("/main/guide").navigation(this)
        finish()
    }
}
