/*
 * Shows the WAN error page for router setup and keeps the password passed in the KEY_PWD extra. It
 * wires a left title button, a right "skip" text button and a retry button to listeners. Back
 * presses are intercepted so that leaving needs confirmation in a dialog.
 */
package com.hikvision.hikconnect.hikrouter.page.add

import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AgreeClickListener
import unnamed.DismissClickListener
import unnamed.ExitConfirmClickListener
import unnamed.GoSetWifiClickListener
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.SkipClickListener
import unnamed.StringResources

class RouterGetWANErrorActivity : BaseActivity() {

    /**
     * Public and mutable; set once in onCreate from the extra, otherwise left empty.
     */
    var pwd = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_get_wan_error)
        // The elvis fallback keeps pwd non-null when the activity starts without the extra.
        pwd = intent.getStringExtra("KEY_PWD") ?: ""
        findViewById<TitleBar>(ResourceIds.title_bar).apply {
            addButton(leftLayout, 0, AgreeClickListener(this@RouterGetWANErrorActivity, 11))
            // The skip listener and the dialog's confirm listener are both given code 27.
            addRightTextButton(getString(StringResources.skip), SkipClickListener(this@RouterGetWANErrorActivity, 27))
        }
        findViewById<TextView>(ResourceIds.bt_router_retry).setOnClickListener(GoSetWifiClickListener(this, 26))
    }

    /**
     * super.onBackPressed is not called, so back alone never closes the page; whether it closes
     * depends on ExitConfirmClickListener. Cancel uses the shared DismissClickListener instance.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle(StringResources.hik_router_network_set_exit_title)
            .setMessage(StringResources.hik_router_network_set_exit_content)
            .setPositiveButton(StringResources.hc_public_ok, ExitConfirmClickListener(this, 27))
            .setNegativeButton(StringResources.hc_public_cancel, DismissClickListener.instance)
            .create().show()
    }
}
