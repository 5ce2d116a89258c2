/*
 * Shows the end page of the LAN password reset. It has a title bar with a back button and one line
 * of text that puts the device serial from the intent into the done message. It sends nothing and
 * reads nothing else from the intent.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/** The device's password was set on the LAN (EXTRA_DEVICE_SERIAL, EXTRA_PASSWORD): the page says so. */
class ResetPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password_done)
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.reset_password_lan_title); addBackButton() }
        findViewById<TextView>(R.id.reset_password_result).text =
            getString(R.string.reset_password_lan_done, intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL"))
    }
}
