/*
 * Hosts one reset guide fragment, chosen by the device kind kept in the shared add-device data.
 */
package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import unnamed.AddDeviceDataInstance
import unnamed.R

/** How to reset the device being added: the guide page of its kind (door station or camera). */
class HowToResetDeviceAcivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_reset_device)
        findViewById<TitleBar>(R.id.title_bar).run {
            addBackButton()
            setTitle(R.string.hc_add_reset_device)
        }
        // After re-creation the fragment manager restores the guide already added; adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        // Only the general entrance-door kind gets the entrance guide; every other kind, null
        // included, gets the wireless IPC one.
        val page = if (AddDeviceDataInstance.getInstance().addDeviceType == AddDeviceType.ENTRACEDOOR_GENERAL) {
            HowResetEntranceFragment()
        } else {
            HowResetWirelessIpcFragment()
        }
        supportFragmentManager.beginTransaction().add(R.id.reset_container, page).commit()
    }
}
