/*
 * Shows the storage disk list for one device: it reads a device serial from the launching intent
 * and hosts an AgencyStorageListFragment that receives the serial under the same key.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.storage

import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

class AgencyStorageListActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency_setting_storage)
        val intent = intent
        val deviceSerial = intent.getStringExtra("KEY_DEVICE_SERIAL")
        // With no usable serial the fragment could not find the device, so the screen closes
        // before any layout work is committed.
        if (deviceSerial.isNullOrEmpty()){
            finish()
            return
        }
        supportFragmentManager.beginTransaction().add(
                R.id.content_layout,
                AgencyStorageListFragment().apply {
                    arguments = Bundle().apply {
                        putString("KEY_DEVICE_SERIAL", deviceSerial)
                    }
                }).commit()
    }

}
