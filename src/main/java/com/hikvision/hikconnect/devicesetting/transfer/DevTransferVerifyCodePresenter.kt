/*
 * Drives the code step of a device transfer. sendSms asks the server to send a code for the device
 * of the hosting DeviceTransferActivity, shows the contact it went to and step 1, and starts a
 * one-minute countdown. verify checks the code that was typed and moves the view to step 2 when it
 * passes. The presenter owns the timer and cancels it on destroy.
 */
package com.hikvision.hikconnect.devicesetting.transfer

import android.os.CountDownTimer
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.DevTransferVerifyCodeContract
import unnamed.DeviceTransferApi
import unnamed.R

/** Sends the transfer code to the owner's contact (again after a minute) and checks it. */
class DevTransferVerifyCodePresenter(val view: DevTransferVerifyCodeFragment) : BasePresenter(view) {

    private val api = RetrofitFactory.createV3().create(DeviceTransferApi::class.java)

    private var timer: CountDownTimer? = null

    /**
     * Read again on every call, so the fragment must be attached to a DeviceTransferActivity when
     * a request starts, or the cast throws.
     */
    private val deviceId: String
        get() = (view.activity as DeviceTransferActivity).deviceId

    fun sendSms(first: Boolean) {
        if (first) view.showStep(0)
        val serial = deviceId
        callWaiting(view, { api.sendSmsCode(serial).execute() }, {
            view.showContact(it.contact.orEmpty())
            view.showStep(1)
            // A resend cancels the running countdown first, so only one timer ticks into the view.
            timer?.cancel()
            timer = object : CountDownTimer(COUNTDOWN_MS, 1000) {
                // left is in milliseconds and the division truncates it, so 59 400 ms shows 59.
                override fun onTick(left: Long) = view.showCountdown(left / 1000)
                override fun onFinish() = view.showCountdown(0)
            }.start()
        }, {
            view.showStep(1)
            view.showToast(R.string.hc_public_operational_fail)
        })
    }

    fun verify(code: String) {
        if (code.isBlank()) {
            view.showToast(R.string.hardware_fail_input_null_exception)
            return
        }
        val serial = deviceId
        // The code is trimmed before it is sent, so spaces around it do not fail the check; blank
        // input is refused before any request.
        callWaiting(view, { api.checkSmsCode(serial, code.trim()).execute() }, { view.showStep(2) }, {
            view.showToast(R.string.hc_add_probe_verycode_error)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    companion object {
        const val COUNTDOWN_MS = 60_000L
    }
}
