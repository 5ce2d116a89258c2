/*
 * Builds an access point configuration from the chosen network and the typed password, and sends
 * it to the current device. The waiting dialog is shown before the request and closed on both
 * success and error. On success the user is routed to the main tab.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointInfo
import unnamed.CurrentDevice

open class WifiConnectPresenter(mView: WifiConnectContract.View) : BasePresenter(mView), WifiConnectContract.Presenter {

    private val view: WifiConnectContract.View = mView
    /**
     * Resolved once at construction, so every request from this presenter targets the device that
     * was current then.
     */
    private val deviceId: String = CurrentDevice.requireDeviceId("getInstance().deviceId")

    /**
     * 连接wifi
     */
    open fun connectWifi(wifiNetInfo: WifiNetInfo, sharedKey: String, passwordLength: Int) {
        // The item is always enabled; only the key block matching the security mode is filled in.
        val item = WirelessAccessPointInfo()
        item.enabled = true
        item.ssid = wifiNetInfo.ssid
        item.wirelessNetworkMode = wifiNetInfo.networkMode
        item.wirelessSecurity = WirelessAccessPointInfo.WirelessSecurity()
        item.wirelessSecurity?.securityMode = wifiNetInfo.securityMode
        // A substring match, so both "WPA-personal" and "WPA2-personal" take this branch; a mode
        // such as "disable" matches neither branch and sends no key.
        if (wifiNetInfo.securityMode?.contains("WPA") == true) {
            item.wirelessSecurity?.wpa = WirelessAccessPointInfo.Wpa()
            item.wirelessSecurity?.wpa?.sharedKey = sharedKey
            item.wirelessSecurity?.wpa?.wpaKeyLength = passwordLength
        } else if (wifiNetInfo.securityMode?.contains("WEP") == true) {
            item.wirelessSecurity?.wep = WirelessAccessPointInfo.Wep()
            item.wirelessSecurity?.wep?.wpaKeyLength = passwordLength
            item.wirelessSecurity?.wep?.encryptionKey = WirelessAccessPointInfo.EncryptionKey()
            // WEP keys go into a list, here with a single entry holding the typed password.
            item.wirelessSecurity?.wep?.encryptionKey?.encryptionKeyList = arrayListOf()
            item.wirelessSecurity?.wep?.encryptionKey?.encryptionKeyList?.add(sharedKey)
        }
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setWirelessAccessPoint(deviceId, item), object: Axiom2Subscriber<Any>(view) {
            override fun onNext(t: Any) {
                t as ResponseStatus
                view.dismissWaitingDialog()
                // If the view no longer has a context, the dialog is still closed but no
                // navigation happens.
                view.getViewContext()?.apply {
                    // 跳转到设备tab
                    ARouter.getInstance().navigation(Axiom2Service::class.java).gotoMainTab(this,
                        false)
                }
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                super.onError(e)
            }
        })
    }
}
