/*
 * Lets the user rename a device. The field starts with the cached name. Saving trims the text,
 * rejects an empty result, and sends the new name in a form-encoded PUT on the IO thread. On
 * success it writes the name into the cached device entry and closes. The settings page reads that
 * entry in its onResume, so the new name shows on return.
 */
package com.hikvision.hikconnect.devicesetting.modifyname

import android.os.Bundle
import android.widget.EditText
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.model.DeviceCacheInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path
import unnamed.ApiCall
import unnamed.R
import com.hikvision.hikconnect.network.bean.BaseRespV3

/** Renames a device on the cloud (/devicesetting/modifyDeviceNameActivity, EXTRA_DEVICE_SERIAL). */
class ModifyDeviceNameActivity : BaseActivity() {

    interface DeviceNameApi {
        @FormUrlEncoded
        @PUT("/v3/userdevices/v1/devices/{deviceSerial}/name")
        fun updateDeviceName(@Path("deviceSerial") deviceSerial: String, @Field("deviceName") deviceName: String): ApiCall<BaseRespV3?>?
    }

    private lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_device_name)
        deviceSerial = intent.getStringExtra(DeviceSettingActivity.EXTRA_DEVICE_SERIAL).orEmpty()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.device_setting_rename_title)
        titleBar.addBackButton()
        val nameView = findViewById<EditText>(R.id.et_device_name)
        // A device with no cache entry starts with an empty field.
        nameView.setText(DeviceCacheInfo.get(deviceSerial)?.name.orEmpty())
        findViewById<android.view.View>(R.id.btn_save_name).setOnClickListener { save(nameView.text.toString().trim()) }
    }

    private fun save(name: String) {
        if (name.isEmpty()) {
            showToast(R.string.device_setting_name_empty)
            return
        }
        showWaitingDialog()
        // fromCallable runs the blocking execute() on the IO scheduler; a null call or response
        // throws inside it and reaches the error branch as a failed rename.
        addDisposable(Observable.fromCallable {
            RetrofitFactory.createV3().create(DeviceNameApi::class.java).updateDeviceName(deviceSerial, name)!!.execute()!!
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            dismissWaitingDialog()
            // Only the local cache entry is changed here; nothing is reloaded from the server.
            DeviceCacheInfo.get(deviceSerial)?.name = name
            finish()
        }, {
            dismissWaitingDialog()
            // The page stays open on failure, so the user can try again with the same text.
            showToast(R.string.device_setting_rename_failed)
        }))
    }
}
