/*
 * Shows a preparation page for the line connection step, with a back button in the title bar. When
 * the next button is pressed, it opens SmartAddCameraActivity.
 */
package com.hikvision.hikconnect.add.w2s

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.ErrorCodeParser
import unnamed.LayoutRes2
import unnamed.StringRes3
import unnamed.ViewIdRes

class W2sLinePrepareActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        ErrorCodeParser.initActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.w2s_line_prepare_activity)
        findViewById<TitleBar>(ViewIdRes.title_bar).addBackButton()
        findViewById<TitleBar>(ViewIdRes.title_bar).setTitle(StringRes3.auto_wifi_line_connect)
        // getString formats the step-two text with 6 as its placeholder argument.
        findViewById<TextView>(ViewIdRes.w2s_introduce2_tv).text =
            getString(StringRes3.w2s_introduce_step_2, 6)
        // 下一步
        findViewById<Button>(ViewIdRes.next_btn).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Only next_btn is registered with this listener, so no other branch is needed.
        when (view.id) {
            ViewIdRes.next_btn -> {
                intent2activity(SmartAddCameraActivity::class.java)
            }
        }
    }


}
