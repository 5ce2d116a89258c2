/*
 * Shows the reset-password Wi-Fi error screen: it inflates the layout, attaches
 * GoSetWifiClickListener to the go_set_wifi button and fills the tip text with the device type
 * from QrCodeAddBizService.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService

import unnamed.AreaIdRes
import unnamed.GoSetWifiClickListener
import unnamed.LayoutRes

class ResetPasswordWifiErrorFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_reset_password_wifi_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(AreaIdRes.go_set_wifi).setOnClickListener(
            GoSetWifiClickListener(this, 15)
        )
        // The service is looked up through ARouter here, and the text is whatever getDeviceType
        // returns at view creation; it is not refreshed later.
        view.findViewById<TextView>(AreaIdRes.tip_wifi_error).text =
            ARouter.getInstance().navigation(QrCodeAddBizService::class.java).getDeviceType()
    }

}
