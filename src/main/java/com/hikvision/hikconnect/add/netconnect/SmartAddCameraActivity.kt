package com.hikvision.hikconnect.add.netconnect

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import unnamed.AddDeviceDataInstance
import unnamed.R

/**
 * Adding the device the flow has learnt (serial, verification code) once it is connected: binds it
 * to the account through the cloud and goes on as the QR-code add does; closes when added.
 */
class SmartAddCameraActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.smart_add_camera_activity)
        findViewById<TitleBar>(R.id.title_bar).run {
            addBackButton()
            setTitle(R.string.add_device)
        }
        val data = AddDeviceDataInstance.getInstance()
        ARouter.getInstance().navigation(QrCodeAddBizService::class.java)
            .startDeviceAddByQrCode(this, data.deviceId, true, false, data.veriCode)
    }
}
