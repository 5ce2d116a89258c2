/*
 * Edits the name of a device behind a gateway box. The serial and the current name come from
 * intent extras, and Save sends the trimmed name to the device setting API. Success updates the
 * locally held device's name and finishes with RESULT_OK. Failure keeps the screen open with a
 * toast.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.deviceinfo

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.gateway.box.http.request.AgencyDeviceSetNameParam
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AgencyApiProvider
import unnamed.AgencyDeviceQuery
import unnamed.R
import unnamed.SchedulerProvider

/** Renames a device behind a gateway box on the boxes' service. */
class ModifyAgencyDeviceNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_device_name)
        // A missing serial extra becomes an empty string and is still sent with the request.
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.device_setting_rename_title)
        titleBar.addBackButton()
        val nameView = findViewById<EditText>(R.id.et_device_name)
        nameView.setText(intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_NAME").orEmpty())
        findViewById<View>(R.id.btn_save_name).setOnClickListener {
            val name = nameView.text.toString().trim()
            // A name that is empty after trimming is rejected here, and no request is sent.
            if (name.isEmpty()) {
                showToast(R.string.device_setting_name_empty)
                return@setOnClickListener
            }
            showWaitingDialog()
            addDisposable(AgencyApiProvider.deviceSettingApi.value.setAgencyDeviceName(AgencyDeviceSetNameParam(name), deviceSerial)
                .rxResult()
                .subscribeOn(SchedulerProvider.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    dismissWaitingDialog()
                    // The local copy changes only after the server accepts the name. If no local
                    // device matches the serial, this step is skipped, but the result is still
                    // RESULT_OK.
                    AgencyDeviceQuery(deviceSerial).local()?.deviceName = name
                    setResult(RESULT_OK)
                    finish()
                }, {
                    dismissWaitingDialog()
                    showToast(R.string.device_setting_rename_failed)
                }))
        }
    }
}
