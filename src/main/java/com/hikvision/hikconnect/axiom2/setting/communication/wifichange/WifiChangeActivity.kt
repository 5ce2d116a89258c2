/*
 * Lists the Wi-Fi access points reported by the presenter and lets the user pick one to join or
 * add a network by hand. WifiChangePresenter loads the data on creation and whenever the refresh
 * button is tapped. showWifiInfo rebuilds the shared wifiList, which the adapter renders with a
 * status, a name and a four-step signal icon. Row and info-icon taps go to WifiItemClickListener
 * and WifiInfoClickListener. showConnectDialog asks for a password bounded by the cached
 * key-length capability, then asks for confirmation before ConnectConfirmListener receives the
 * network and the password. Both the add-Wi-Fi text and the list footer open WifiAddActivity.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WifiSignalNewLevel
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AdapterViewHolder
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.ConnectConfirmListener
import unnamed.InputDialog
import unnamed.IsapiDataCache
import unnamed.ItemAdapterBase
import unnamed.WifiInfoClickListener
import unnamed.WifiItemClickListener

class WifiChangeActivity : BaseActivity(), WifiChangeContract.View {
    /**
     * Handed to the adapter by reference, so showWifiInfo edits this same list in place and then
     * notifies the adapter.
     */
    private val wifiList: MutableList<WifiNetInfo> = mutableListOf()
    private lateinit var mAdapter: WifiChangeAdapter
    lateinit var mPresenter: WifiChangePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_wifi_change_axiom2_component)
        mPresenter = WifiChangePresenter(this)

        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitleRes(AxiomStrings.ax2_wifi_setting)
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton { finish() }
        // The refresh button reruns the same load as onCreate, and the results come back through
        // showWifiInfo.
        findViewById<TitleBar>(AxiomViewIds.title_bar).addRightButton(AxiomResourceIds.title_setting_wifi_refresh) {
            mPresenter.loadWifiInfo()
        }
        findViewById<TextView>(AxiomViewIds.tv_add_wifi).setOnClickListener {
            startActivity(Intent(this, WifiAddActivity::class.java))
        }
        mAdapter = WifiChangeAdapter(wifiList)
        findViewById<RecyclerView>(AxiomViewIds.wifiRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(AxiomViewIds.wifiRv).adapter = mAdapter
        mAdapter.onItemClickListener = WifiItemClickListener(this, 10)
        mAdapter.onItemChildClickListener = WifiInfoClickListener(this, 13)
        // Inflated without a parent and attached as a list footer, so it scrolls along after the
        // last access point.
        val footerView = LayoutInflater.from(this)
            .inflate(AxiomLayouts.layout_add_wifi_footer_axiom2_component, null)
        mAdapter.addFooterView(footerView)
        footerView.findViewById<RelativeLayout>(AxiomViewIds.addWifiRl).setOnClickListener {
            startActivity(Intent(this, WifiAddActivity::class.java))
        }
        mPresenter.loadWifiInfo()
    }

    /**
     * The capability argument is not used here. A null response leaves the current list untouched,
     * while a response with a null accessPointList empties it. Each access point is copied field
     * by field into a new WifiNetInfo.
     */
    override fun showWifiInfo(cap: WirelessNetCap?, resp: WirelessAccessPointResp?) {
        if (resp != null) {
            wifiList.clear()
            resp.accessPointList?.forEach {
                val info = WifiNetInfo()
                info.id = it.id
                info.ssid = it.ssid
                info.securityMode = it.securityMode
                info.connected = it.connected
                info.signalStrength = it.signalStrength
                info.channel = it.channel
                wifiList.add(info)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun hideLoading() {
    }

    /**
     * content seeds the password field when the dialog is reopened after invalid input; null
     * starts it empty.
     */
    fun showConnectDialog(info: WifiNetInfo, content: String?) {
        val wirelessNetCap = IsapiDataCache.dataMap[WirelessNetCap::class.java.name] as WirelessNetCap?
        var minLength = 8
        var maxLength = 63
        // For example, a WPA network with option "8,63" gives 8 and 63, while "8,x" keeps the
        // maximum of 63. An option that does not split into two parts, or a mode naming neither
        // WPA nor WEP, keeps the defaults of 8 and 63.
        val pwdLength = when {
            info.securityMode?.contains("WPA") == true -> {
                wirelessNetCap?.wirelessSecurity?.wpa?.wpaKeyLength?.opt
            }
            info.securityMode?.contains("WEP") == true -> {
                wirelessNetCap?.wirelessSecurity?.wep?.wepKeyLength?.opt
            }
            else -> {
                null
            }
        }?.split(',')
        if (pwdLength?.size == 2) {
            minLength = pwdLength[0].toIntOrNull() ?: 8
            pwdLength[1].toIntOrNull()?.let {
                maxLength = it
            }
        }
        val hint = getString(AxiomStrings.name_hint_format, minLength, maxLength)
        InputDialog(this, object : InputDialog.Listener {
            override fun cancel() {
            }

            override fun onConfirm(text: String?) {
                // Rejected input shows the length hint and reopens the dialog with the typed text,
                // so the user can correct it.
                if (text.isNullOrBlank() || text.length < minLength) {
                    showToast(hint)
                    showConnectDialog(info, text)
                } else {
                    // A valid password is passed on only if the user also accepts the connect tip;
                    // cancelling that alert drops it.
                    AlertDialog.Builder(this@WifiChangeActivity)
                        .setMessage(AxiomStrings.ax2_wifi_connect_tip)
                        .setNegativeButton(AxiomStrings.hc_public_cancel, null)
                        .setPositiveButton(
                            AxiomStrings.hc_public_ok,
                            ConnectConfirmListener(this@WifiChangeActivity, info, text, 1)
                        )
                        .create().show()
                }
            }
        }).apply {
            // A network without an SSID gets an empty title rather than null.
            setDialogTitle(info.ssid ?: "")
            setNegativeText(AxiomStrings.hc_public_cancel)
            setPositiveText(AxiomStrings.ax2_wifi_connect)
            setHintText(hint)
            setMaxLength(maxLength)
            setEditInputType(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
            passwordMode = true
            showDialog()
            setInputText(content ?: "")
        }
    }

    /**
     * Renders one row per WifiNetInfo; the row click and the info-icon child click are wired in
     * onCreate.
     */
    class WifiChangeAdapter(wifiList: MutableList<WifiNetInfo>) :
        ItemAdapterBase<WifiNetInfo>(AxiomLayouts.adapter_wifi_change_axiom2_component, wifiList) {
        override fun convert(helper: AdapterViewHolder, item: WifiNetInfo?) {
            item?.let {
                // A connected network shows the normal-internet status with a check mark. Any
                // other network shows the description of its security mode.
                if (it.connected == true) {
                    helper.setText(AxiomViewIds.wifi_status_tv, context.getString(AxiomStrings.internet_normal))
                    helper.setVisible(AxiomViewIds.iv_checked, true)
                } else {
                    helper.setText(
                        AxiomViewIds.wifi_status_tv,
                        WifiSecurityEnum.getTypeDesc(context, it.securityMode)
                    )
                    helper.setVisible(AxiomViewIds.iv_checked, false)
                }
                helper.setText(AxiomViewIds.wifi_name_tv, it.ssid)
                val signalStrength = it.signalStrength
                // Signal strength maps to four levels: above 75 is LEVEL_4, 51 to 75 is LEVEL_3,
                // and 26 to 50 is LEVEL_2. Anything 25 or below, or null, is LEVEL_1, so for
                // example 60 gives LEVEL_3.
                helper.setImageResource(
                    AxiomViewIds.wifi_signal_iv, (when {
                        signalStrength != null && signalStrength > 25 -> {
                            when {
                                signalStrength > 75 -> {
                                    WifiSignalNewLevel.LEVEL_4
                                }
                                signalStrength > 50 -> {
                                    WifiSignalNewLevel.LEVEL_3
                                }
                                else -> {
                                    WifiSignalNewLevel.LEVEL_2
                                }
                            }
                        }
                        else -> {
                            WifiSignalNewLevel.LEVEL_1
                        }
                    }).resId
                )
                // Registers the info icon as a child click, so onItemChildClickListener receives
                // it separately from whole-row clicks.
                helper.addOnClickListener(AxiomViewIds.wifi_info_iv)
            }
        }
    }
}
