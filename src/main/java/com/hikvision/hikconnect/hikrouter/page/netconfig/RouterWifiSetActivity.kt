/*
 * Sets the router's Wi-Fi name and password; it is started by the choice page's dial option. The
 * title bar's back button is hidden, so the on-screen ways out are the skip button and a
 * successful save, and both simply finish. A failure keeps the page open and shows a toast chosen
 * by RouterNetConfigActivity.failure.
 */
package com.hikvision.hikconnect.hikrouter.page.netconfig

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean
import com.hikvision.hikconnect.hikrouter.filter.ChineseFilter
import com.hikvision.hikconnect.hikrouter.filter.EmojiExcludeFilter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.util.Utils
import unnamed.ApiHolder
import unnamed.R
import unnamed.WanInfoCallback

class RouterWifiSetActivity : BaseActivity() {

    companion object {
        const val requestCode: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_router_wifi_set)
        findViewById<TitleBar>(R.id.title_bar).hideBackButton()
        // Skip finishes without sending anything to the router.
        findViewById<TitleBar>(R.id.title_bar).addRightTextButton(getString(R.string.skip), { finish() })

        findViewById<CheckBox>(R.id.checkbox_show_router_wifi_set_pwd).run {
            setOnCheckedChangeListener { _, isChecked ->
                val inputType = if (isChecked) {
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                this@RouterWifiSetActivity.findViewById<EditText>(R.id.et_router_wifi_set_pwd).run {
                    this.inputType = inputType
                    setSelection(text.length)
                }
            }
        }
        // Set after the listener exists so that, when the box starts unchecked, the password field
        // switches to visible text at once.
        findViewById<CheckBox>(R.id.checkbox_show_router_wifi_set_pwd).setChecked(true)

        //初始化输入框限制
        val ssidFilters = arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(32))
        // The SSID field takes up to 32 characters after the emoji filter; unlike the password, it
        // does not get ChineseFilter.
        findViewById<EditText>(R.id.et_router_wifi_set_ssid).run {
            this.filters = ssidFilters
        }
        // The password gets both filters and a 63-character cap.
        val filters = arrayOf<InputFilter>(EmojiExcludeFilter(), ChineseFilter(), InputFilter.LengthFilter(63))
        findViewById<EditText>(R.id.et_router_wifi_set_pwd).run {
            this.filters = filters
        }

        findViewById<TextView>(R.id.bt_router_wifi_set_confirm).run {
            setOnClickListener {
                // Name and password are sent untrimmed, in that order, as RouterWifiBean's two
                // constructor arguments.
                val wifi = RouterWifiBean(this@RouterWifiSetActivity.findViewById<EditText>(R.id.et_router_wifi_set_ssid).text.toString(),
                    this@RouterWifiSetActivity.findViewById<EditText>(R.id.et_router_wifi_set_pwd).text.toString())
                showWaitingDialog()
                ApiHolder.api.setWifiConfig(wifi, WanInfoCallback { answer ->
                    dismissWaitingDialog()
                    // Code 0 closes the page. Otherwise 10086 shows the not-logged-in string, 3001
                    // the device-offline string, and any other code the control-failed string.
                    if (answer.code == 0) finish() else Utils.showToast(this@RouterWifiSetActivity, RouterNetConfigActivity.failure(answer.code))
                })
            }
        }
    }


}
