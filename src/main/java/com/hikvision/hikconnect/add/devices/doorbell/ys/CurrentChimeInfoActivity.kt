/*
 * Shows which chime is associated with a doorbell. It reads the serial from the KEY_SERIAL extra,
 * fetches the managed-device info through Retrofit on the io scheduler, and fills the views on the
 * main thread. A status of 1 shows the name and serial. Any other status, including null, hides
 * the serial and prefix and shows the offline tags. A button opens ChangeChimeTypeActivity for the
 * same serial.
 */
package com.hikvision.hikconnect.add.devices.doorbell.ys

import android.os.Bundle
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import kotlinx.android.synthetic.main.current_chime_info_activity.*
import unnamed.AppSchedulers
import unnamed.ChimeInfoApi
import unnamed.LayoutRes2
import unnamed.SchedulerProvider
import unnamed.StringRes3

class CurrentChimeInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.current_chime_info_activity)
        title_bar.addBackButton()
        title_bar.setTitle(StringRes3.add_chime_assosiated_title)
        // A missing extra becomes an empty string, so the blank check below covers both a missing
        // and an empty serial.
        val serial = intent?.getStringExtra("KEY_SERIAL") ?: ""
        if (serial.isBlank()) {
            finish()
            return
        }
        // The waiting dialog is closed in both subscribe callbacks, so a failed request does not
        // leave it showing.
        showWaitingDialog()
        RetrofitFactory.getRetrofit().create(ChimeInfoApi::class.java).getDoorbellChimeInfo(serial)
            .subscribeOn(AppSchedulers.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ response ->
                dismissWaitingDialog()
                // A null body leaves every view as laid out.
                val chimeinfo = response.body()
                chimeinfo?.let {
                    when {
                        // Status is compared as text, and null maps to "0". So only a status of
                        // exactly 1 takes this branch; 0, null or 2 all fall to the else branch.
                        TextUtils.equals(it.managedDeviceInfo?.status?.toString() ?: "0", "1") -> {
                            tv_chime_name.text = it.managedDeviceInfo?.deviceName ?: ""
                            tv_chime_dis_name.text = it.managedDeviceInfo?.deviceName ?: ""
                            tv_chime_serial.text = it.managedDeviceInfo?.deviceSerial ?: ""
                        }
                        else -> {
                            tv_chime_name.text = it.managedDeviceInfo?.deviceName ?: ""
                            tv_chime_dis_name.text = it.managedDeviceInfo?.deviceName ?: ""
                            tv_chime_serial.visibility = GONE
                            tv_chime_name_prefix.visibility = GONE
                            tv_chime_tag_dis_offline.visibility = VISIBLE
                            tv_chime_tag_dis.visibility = VISIBLE
                            tv_chime_dis_name.visibility = VISIBLE
                        }
                    }
                }
            }, {
                dismissWaitingDialog()
                it.printStackTrace()
            }).let { addDisposable(it) }

        btn_change_chime_type.setOnClickListener {
            ChangeChimeTypeActivity.startChangeChimeTypeActivity(serial, this)
        }
    }
}
