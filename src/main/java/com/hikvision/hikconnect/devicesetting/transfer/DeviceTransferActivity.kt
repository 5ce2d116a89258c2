/*
 * Hosts the device transfer flow. It reads the device ID from the launching intent, shows the
 * verification-code fragment first, and holds the execute fragment that the code fragment later
 * swaps in. Both fragments are created lazily, once each, and registered on a single keyboard
 * helper, which is then attached to the window's decor view.
 */
package com.hikvision.hikconnect.devicesetting.transfer

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * Des: 设备转让Activity
 */
class DeviceTransferActivity: BaseActivity() {
    // 用于其它依赖设备ID的Fragment
    var deviceId = ""

    val verifyCodeFragmentLazy = lazy {
        DevTransferVerifyCodeFragment()
    }

    val transferExecuteFragmentLazy = lazy {
        TransferExcuteFragment()
    }
    val keyBoardHelperLazy = lazy {
        SoftKeyBoardHelper()
    }

    fun getKeyBoardHelper(): SoftKeyBoardHelper {
        return keyBoardHelperLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_transfer)
        // A missing key_device_id extra leaves deviceId empty rather than null.
        deviceId = intent.getStringExtra("key_device_id") ?: ""

        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.hc_device_transfer)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayout, verifyCodeFragmentLazy.value)
            .commit()
        // Listeners are added before rootView is assigned, so they are already in place when the
        // setter registers the layout listener.
        getKeyBoardHelper().listeners.add(verifyCodeFragmentLazy.value)
        getKeyBoardHelper().listeners.add(transferExecuteFragmentLazy.value)
        getKeyBoardHelper().rootView = window?.decorView
    }

}
