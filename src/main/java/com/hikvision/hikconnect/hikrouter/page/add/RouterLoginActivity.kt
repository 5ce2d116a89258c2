/*
 * Collects the router admin password and hands it on to RouterProgressActivity. onCreate wires a
 * show-password checkbox that swaps the field's transformation method, and starts it checked so
 * the text is visible. It limits input with AdminPsdFilter and a 16-character cap. On confirm it
 * forwards the typed password together with the KEY_GUIDE_DONE value it was started with.
 */
package com.hikvision.hikconnect.hikrouter.page.add

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.hikrouter.filter.AdminPsdFilter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.LayoutResources
import unnamed.ResourceIds

class RouterLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_login)
        val titleBar = findViewById<TitleBar>(ResourceIds.title_bar)
        titleBar.addBackButton()
        // -1 is the fallback when the launching intent carries no KEY_GUIDE_DONE; the value is
        // only passed on unchanged to the next screen.
        val guideDone = intent.getIntExtra("KEY_GUIDE_DONE", -1)

        findViewById<CheckBox>(ResourceIds.checkbox_show_router_login_pwd).setOnCheckedChangeListener { _, isChecked ->
            findViewById<EditText>(ResourceIds.et_router_login_pwd).transformationMethod =
                    if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        //默认显示
        findViewById<CheckBox>(ResourceIds.checkbox_show_router_login_pwd).setChecked(true);
        // AdminPsdFilter runs first, then the LengthFilter keeps at most 16 characters, so longer
        // input is cut off at entry.
        findViewById<EditText>(ResourceIds.et_router_login_pwd).setFilters(arrayOf(
                AdminPsdFilter(),
                InputFilter.LengthFilter(16)
        ))

        findViewById<TextView>(ResourceIds.bt_router_login_confirm).setOnClickListener {
            startActivity(Intent(this@RouterLoginActivity, RouterProgressActivity::class.java).putExtra("KEY_GUIDE_DONE", guideDone)
                    .putExtra("KEY_PWD", findViewById<EditText>(ResourceIds.et_router_login_pwd).text.toString()))
            // Finishing here removes the password form from the back stack, so leaving the
            // progress screen does not come back to it.
            finish()
        }
    }
}
