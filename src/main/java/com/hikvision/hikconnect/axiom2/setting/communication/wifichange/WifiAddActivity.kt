/*
 * Collects the SSID, password and security mode for a Wi-Fi network entered by hand, and enables
 * the connect button only when every required row is filled. Tapping the SSID or password row
 * opens an InputDialog whose length limits come from the cached WirelessNetCap. A confirmed value
 * is written back to the row, and updateConnectButton then re-checks the form. Confirming an SSID
 * can lead straight into the password dialog. The security-mode row and the connect button are
 * handled by SettingClickListener and ConnectClickListener, each of which receives this activity.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.ConnectClickListener
import unnamed.InputDialog
import unnamed.IsapiDataCache
import unnamed.SettingClickListener

class WifiAddActivity : BaseActivity(), WifiConnectContract.View2 {

    /**
     * Read in showInputDialog to choose which key-length capability bounds the password; while it
     * is null or names neither WPA nor WEP, the password falls back to 8 to 63 characters.
     */
    var securityMode: String? = null
    /**
     * Read once when the activity is constructed; if no capability has been cached it is null, and
     * the fallback lengths in showInputDialog apply.
     */
    private val wirelessNetCap =
        IsapiDataCache.dataMap[WirelessNetCap::class.java.name] as WirelessNetCap?

    lateinit var presenter: WifiConnectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_wifi_add_axiom2_component)
        presenter = WifiConnectPresenter(this)
        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitleRes(AxiomStrings.ax2_custom_wifi)
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton { v ->
            finish()
        }

        findViewById<ArrowItemLayout>(AxiomViewIds.ssidAIL).setOnClickListener { v ->
            showInputDialog(findViewById(AxiomViewIds.ssidAIL), null)
        }
        val pwdLayout = findViewById<ArrowItemLayout>(AxiomViewIds.pwdAIL)
        // Masks the password shown in the row itself, not only inside the input dialog.
        pwdLayout.contentTextView.inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        pwdLayout.contentTextView.transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<ArrowItemLayout>(AxiomViewIds.pwdAIL).setOnClickListener { v ->
            showInputDialog(findViewById(AxiomViewIds.pwdAIL), null)
        }

        findViewById<ArrowItemLayout>(AxiomViewIds.safeModeAIL).setOnClickListener(SettingClickListener(this, 23))
        findViewById<Button>(AxiomViewIds.connectBtn).setOnClickListener(ConnectClickListener(this, 12))
    }

    /**
     * Runs after every confirmed dialog input, so the button always reflects the current row
     * contents.
     */
    fun updateConnectButton() {
        val ssid = findViewById<ArrowItemLayout>(AxiomViewIds.ssidAIL).content
        val pwd = findViewById<ArrowItemLayout>(AxiomViewIds.pwdAIL).content
        val safeMode = findViewById<ArrowItemLayout>(AxiomViewIds.safeModeAIL).content
        var enable = !ssid.isNullOrBlank()
        // The password is required only while its row is visible, so a hidden password row cannot
        // keep the button disabled.
        if (findViewById<ArrowItemLayout>(AxiomViewIds.pwdAIL).visibility == View.VISIBLE) {
            if (pwd.isNullOrBlank()) {
                enable = false
            }
        }
        if (safeMode.isNullOrBlank()) {
            enable = false
        }
        findViewById<Button>(AxiomViewIds.connectBtn).isEnabled = enable
    }

    fun showInputDialog(ail: ArrowItemLayout, content: String? = null) {
        // After the SSID, continue with the password while it is still empty and shown
        val goToPassword = if (ail == findViewById<ArrowItemLayout>(AxiomViewIds.ssidAIL)) {
            TextUtils.isEmpty(findViewById<ArrowItemLayout>(AxiomViewIds.pwdAIL).content) &&
                findViewById<ArrowItemLayout>(AxiomViewIds.pwdAIL).visibility == View.VISIBLE
        } else {
            false
        }
        var minLength = 0
        var maxLength = 63
        if (ail == findViewById<ArrowItemLayout>(AxiomViewIds.ssidAIL)) {
            // Without a capability the SSID takes 1 to 32 characters; with one, for example min 2
            // and max 20, the hint and limits become 2 to 20.
            minLength = wirelessNetCap?.ssid?.min ?: 1
            maxLength = 32
            wirelessNetCap?.ssid?.max?.let {
                maxLength = it
            }
        } else {
            val pwdLength = when {
                securityMode?.contains("WPA") == true -> {
                    wirelessNetCap?.wirelessSecurity?.wpa?.wpaKeyLength?.opt
                }
                securityMode?.contains("WEP") == true -> {
                    wirelessNetCap?.wirelessSecurity?.wep?.wepKeyLength?.opt
                }
                else -> {
                    null
                }
            }?.split(',')
            // The option string is read as "min,max", so "8,63" gives 8 and 63. A string that does
            // not split into exactly two parts resets to 8 to 63, and an unparsable minimum
            // becomes 8.
            if (pwdLength?.size == 2) {
                minLength = pwdLength[0].toIntOrNull() ?: 8
                pwdLength[1].toIntOrNull()?.let {
                    maxLength = it
                }
            } else {
                minLength = 8
                maxLength = 63
            }
        }
        val hint = getString(AxiomStrings.name_hint_format, minLength, maxLength)
        InputDialog(this, object : InputDialog.Listener {
            override fun cancel() {
            }

            override fun onConfirm(text: String?) {
                // Only the minimum is checked here, and the maximum is passed to the dialog
                // through setMaxLength. Too-short or blank input shows the hint as a toast and
                // reopens the same dialog seeded with what was typed.
                if (text.isNullOrBlank() || text.length < minLength) {
                    showToast(hint)
                    showInputDialog(ail, text)
                } else {
                    ail.content = text
                    updateConnectButton()

                    if (goToPassword) {
                        // No seed text is passed, so the password dialog opens with the row's
                        // current content, which goToPassword guarantees is empty.
                        showInputDialog(findViewById(AxiomViewIds.pwdAIL))
                    }
                }
            }
        }).apply {
            setDialogTitle(ail.title)
            setNegativeText(AxiomStrings.hc_public_cancel)
            // The positive button reads Next only when confirming will open the password dialog.
            setPositiveText(if (goToPassword) AxiomStrings.hc_public_next_button_txt else AxiomStrings.hc_public_ok)
            setHintText(hint)
            setMaxLength(maxLength)
            if (ail == this@WifiAddActivity.findViewById<ArrowItemLayout>(AxiomViewIds.pwdAIL)) {
                passwordMode = true
                setEditInputType(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            }
            showDialog()
            // Text carried over from a rejected attempt takes precedence over the value stored in
            // the row.
            setInputText(content ?: ail.content)
        }
    }

}
