/*
 * Shows the finished page of a device transfer: it inflates its layout and gives the title bar the
 * transfer title and a back button that closes the screen. It keeps no state.
 */
package com.hikvision.hikconnect.devicesetting.transfer

import android.os.Bundle
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/** Says the device now belongs to the other account. */
class DevTransferSuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_transfer_success)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.hc_device_transfer)
        findViewById<TitleBar>(R.id.title_bar).addBackButtonFinish()
    }
}
