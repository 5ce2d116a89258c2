/*
 * Opened by IRouterDeviceBizImpl.openLoginPage, this activity shows the add-router hint layout
 * with a back button. It wires a next button, a Wi-Fi checkbox and a link view to listeners that
 * each get this activity and a numeric code.
 */
package com.hikvision.hikconnect.hikrouter.page.add

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.ActivityClickListener
import unnamed.CheckedChangeListener
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.RetryClickListener

class RouterAddHintActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_add_hint)
        findViewById<TitleBar>(ResourceIds.title_bar).addBackButton()

        // The int passed with this activity is handed to the listener unchanged; what each code
        // triggers is up to the listener.
        findViewById<TextView>(ResourceIds.tv_add_next).setOnClickListener(ActivityClickListener(this, 17))

        findViewById<CheckBox>(ResourceIds.checkbox_connect_wifi).setOnCheckedChangeListener(CheckedChangeListener(this, 4))

        findViewById<TextView>(ResourceIds.tv_goto_wifi_set_page).setOnClickListener(RetryClickListener(this, 2))
    }
}
