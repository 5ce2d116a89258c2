/*
 * Shows the chime installation guide; Next opens the scanner by its ARouter path and closes this
 * page, so back from the scanner skips the guide.
 */
package com.hikvision.hikconnect.add.devices.chime

import android.os.Bundle
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/** How to install the chime; then its QR code is scanned, which adds it. */
class ChimeInstallIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chime_install_intro)
        findViewById<TitleBar>(R.id.title_bar).run {
            setTitle(R.string.add_chime_title)
            addBackButton()
        }
        findViewById<Button>(R.id.next_btn).setOnClickListener {
            // The route is a plain string, so a renamed scanner path shows up only at run time.
            ARouter.getInstance().build("/scancode/main").navigation(this)
            finish()
        }
    }
}
