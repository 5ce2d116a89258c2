package com.hikvision.hikconnect.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.area.HCAreaControl
import com.hikvision.hikconnect.account.policy.LaunchPrivacyPolicyDialog
import unnamed.AppConfig

/**
 * The launcher screen. On the first launch it asks for consent to the privacy policy (declining
 * ends the app); then, while no area is chosen, it opens the area choice, which comes back here;
 * else it hands on to the guide.
 */
@Route(path = "/main/loading")
class LoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppConfig.privacyPolicyAgreed.get()) {
            goOn()
        } else if (savedInstanceState == null) {
            LaunchPrivacyPolicyDialog().apply {
                closeListener = object : LaunchPrivacyPolicyDialog.OnCloseListener {
                    override fun close() = goOn()
                }
            }.show(supportFragmentManager, "launch privacy policy")
        }
    }

    private fun goOn() {
        if (HCAreaControl().needSelectArea(this) {}) {
            ARouter.getInstance().build("/account/areaSelection")
                .withBoolean("KEY_IS_FORCE", true)
                .withBoolean("KEY_NEED_RELOADING", true)
                .navigation(this)
        } else {
            ARouter.getInstance().build("/main/guide").navigation(this)
        }
        finish()
    }
}
