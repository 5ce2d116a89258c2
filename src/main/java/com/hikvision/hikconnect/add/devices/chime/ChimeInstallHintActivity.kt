/*
 * Shows a hint screen for adding a chime, with a title and back button. Tapping the next button
 * opens ChimeInstallIntroActivity.
 */
package com.hikvision.hikconnect.add.devices.chime

import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity
import kotlinx.android.synthetic.main.activity_chime_install_hint.*
import unnamed.LayoutRes2
import unnamed.StringRes3

/**
 * 门铃声音信号器添加流程
 */
class ChimeInstallHintActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_chime_install_hint)

        title_bar.setTitle(StringRes3.add_chime_title)
        title_bar.addBackButton()

        // This screen is not finished here, so going back from the intro screen returns to it.
        next_btn.setOnClickListener {
            startActivity(Intent(this, ChimeInstallIntroActivity::class.java))
        }
    }
}
