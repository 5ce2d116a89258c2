/*
 * Shows the details of one Wi-Fi network passed in the intent and lets the user type a password to
 * connect. Password length limits are read from the cached capability set for the network's
 * security mode. The confirm handler checks the minimum length and, on failure, reopens the dialog
 * with the typed text kept. Otherwise a confirmation alert comes first, and only then is
 * presenter.connectWifi called.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.EditTextDialog
import unnamed.IsapiDataCache

class WifiInfoActivity : BaseActivity(), WifiConnectContract.View {

    var presenter: WifiConnectPresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_wifi_info_axiom2_component)
        presenter = WifiConnectPresenter(this)

        findViewById<TitleBar>(AxiomViewIds.title_bar).apply {
            setTitleRes(AxiomStrings.wifi_setting)
            addBackButton { onBackPressed() }
        }

        // The safe cast gives null when the extra is missing or of another type; then the detail
        // rows and the connect button are left unset.
        val wifiInfo = intent.getSerializableExtra(EXTRA_INFO) as? WifiNetInfo?
        if (wifiInfo != null) {
            findViewById<ArrowItemLayout>(AxiomViewIds.ssidAIL).setContent(wifiInfo.ssid)
            findViewById<ArrowItemLayout>(AxiomViewIds.channelAIL).setContent(wifiInfo.channel)
            findViewById<ArrowItemLayout>(AxiomViewIds.signalStrengthAIL).setContent(wifiInfo.signalStrength.toString())
            findViewById<ArrowItemLayout>(AxiomViewIds.safeModeAIL).setContent(WifiSecurityEnum.getTypeDesc(this, wifiInfo.securityMode))
            // An already connected network shows its status in the title and hides the connect
            // button, so no password dialog can be opened.
            if (wifiInfo.connected == true) {
                findViewById<TitleBar>(AxiomViewIds.title_bar).setTitleText("${wifiInfo.ssid}(${getString(AxiomStrings.internet_normal)})")
                findViewById<Button>(AxiomViewIds.connectBtn).visibility = View.GONE
            } else {
                findViewById<TitleBar>(AxiomViewIds.title_bar).setTitleText(wifiInfo.ssid)
            }

            findViewById<Button>(AxiomViewIds.connectBtn).setOnClickListener {
                // The first dialog always opens empty; only a retry passes back the earlier text.
                showPasswordDialog(wifiInfo, null)
            }
        }


    }

    fun showPasswordDialog(info: WifiNetInfo, password: String?) {
        // Defaults used when no capability set is cached, the mode is neither WPA nor WEP, or the
        // opt string is not "min,max".
        var miniLength = 8
        var maxLength = 63
        val cap = IsapiDataCache.dataMap[WirelessNetCap::class.java.name] as WirelessNetCap?
        val wpaKeyLength: String? = if (info.securityMode?.contains("WPA") == true) {
            cap?.wirelessSecurity?.wpa?.wpaKeyLength?.opt
        } else if (info.securityMode?.contains("WEP") == true) {
            cap?.wirelessSecurity?.wep?.wepKeyLength?.opt
        } else {
            null
        }
        val arr = wpaKeyLength?.split(',')
        // For example "8,63" gives 8 and 63; "8" has one part and keeps both defaults; "x,20"
        // gives 8 and 20, because each part falls back on its own.
        if (arr != null && arr.size == 2) {
            miniLength = arr[0].toIntOrNull() ?: 8
            maxLength = arr[1].toIntOrNull() ?: 63
        }
        // The same text serves as the error toast and as the input hint, so the user sees the
        // allowed range before typing.
        val failureToast = getString(AxiomStrings.name_hint_format, miniLength, maxLength)
        val p = EditTextDialog(this, object : EditTextDialog.OnInputListener {
            override fun cancel() {

            }

            override fun onConfirm(text: String?) {
                // Only the minimum is checked here; the input field below caps the maximum.
                if (text.isNullOrBlank() || text.length < miniLength) {
                    // 提示格式不对，没有填写
                    showToast(failureToast)
                    // Opens a fresh dialog rather than keeping this one, refilled with the
                    // rejected text so it can be corrected.
                    showPasswordDialog(info, text)
                } else {
                    AlertDialog.Builder(this@WifiInfoActivity)
                        .setMessage(AxiomStrings.ax2_wifi_connect_tip)
                        .setNegativeButton(AxiomStrings.hc_public_cancel, null)
                        .setPositiveButton(AxiomStrings.hc_public_ok) { _, _ ->
                            presenter?.connectWifi(info, text, text.length)
                        }
                        .create().show()
                }
            }
        })
        p.setTitle(info.ssid ?: "")
        p.setNegativeText(AxiomStrings.hc_public_cancel)
        p.setPositiveText(AxiomStrings.ax2_wifi_connect)
        p.setHint(failureToast)
        p.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
        p.cancelable = true
        // This limit stops input longer than maxLength, which is why onConfirm only checks the
        // minimum.
        p.setMaxLength(maxLength)
        p.show()
        p.setText(password ?: "")
    }


    companion object {
        /**
         * Intent key under which the caller stores the serializable WifiNetInfo read in onCreate.
         */
        const val EXTRA_INFO = "com.hikvision.hikconnectEXTRA_INFO"
        const val initialFlag = 0
    }
}
