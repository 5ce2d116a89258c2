/*
 * Searches the local network for the device once when the page opens and picks the page body from
 * the result. Discovery runs through Sadp on the IO thread behind a waiting dialog. A found device
 * goes to ResetPasswordHomeFragment together with the serial. Both a miss and an error put
 * ResetPasswordWifiErrorFragment in the container.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.sadp.Sadp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R

/**
 * Resetting a device's password on the LAN (EXTRA_DEVICE_SERIAL): the device is looked for on the
 * phone's network (SADP); found, the new password is typed (ResetPasswordHomeFragment, saved by the
 * title bar's button); not found, the page asks to join the device's Wi-Fi.
 */
class ResetPasswordHomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password_home)
        val serial = intent.getStringExtra(EXTRA_DEVICE_SERIAL).orEmpty()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.reset_password_lan_title)
        titleBar.addBackButton()
        showWaitingDialog()
        // listOfNotNull turns a null discovery result into an empty list, so found and not found
        // are told apart by isEmpty(), and found[0] is the device.
        addDisposable(Observable.fromCallable { listOfNotNull(Sadp.discover(serial)) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found ->
                dismissWaitingDialog()
                val fragment: Fragment = if (found.isEmpty()) ResetPasswordWifiErrorFragment() else ResetPasswordHomeFragment().apply {
                    arguments = Bundle().apply { putString(EXTRA_DEVICE_SERIAL, serial); putSerializable(EXTRA_SADP_DEVICE, found[0]) }
                    // The save button is added only in the found branch, so the Wi-Fi error page
                    // has none.
                    titleBar.addRightButton(R.drawable.title_save) { resetPassword() }
                }
                // commitNow puts the fragment in place before the callback returns.
                supportFragmentManager.beginTransaction().replace(R.id.reset_password_container, fragment).commitNow()
            }, {
                dismissWaitingDialog()
                supportFragmentManager.beginTransaction().replace(R.id.reset_password_container, ResetPasswordWifiErrorFragment()).commitNow()
            }))
    }

    companion object {
        const val EXTRA_DEVICE_SERIAL = "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL"
        const val EXTRA_SADP_DEVICE = "sadp_device"
    }
}
