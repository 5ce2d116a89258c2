/*
 * Shows the first reset-password screen for a device found on the LAN and starts the reset.
 * onViewCreated reads the serial and the SADPDevice from the fragment arguments, fills in the
 * fixed admin user name and two tip texts from QrCodeAddBizService, and wires up the listeners.
 * resetPassword checks the typed password and hands the work to the presenter as an Rx Observable.
 * jumpToResetPassword is the view-contract step that opens ResetPasswordActivity with the serial
 * and the verification code and then closes the host.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.device.SADPDevice
import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest
import com.hikvision.ys.pub.widget.HikClearEditText

import io.reactivex.Observable

import unnamed.AreaIdRes
import unnamed.EditTextUtils
import unnamed.LayoutRes
import unnamed.PasswordVisibilityListener
import unnamed.ResetClickListener
import unnamed.ResetPasswordCallable
import unnamed.ResetPasswordConsumer
import unnamed.ResetPasswordHomeViewContract
import unnamed.StringRes

class ResetPasswordHomeFragment : BaseFragment(), ResetPasswordHomeViewContract {

    /**
     * Created on first use, so the presenter is built only once the fragment needs it.
     */
    private val presenter by lazy {
        ResetPasswordHomePresenter(this)
    }
    /**
     * Both are set in onViewCreated from the arguments: the device the host found on the LAN.
     */
    lateinit var deviceSerialNo: String
    lateinit var deviceInfo: SADPDevice

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_reset_password_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without a Bundle; a missing serial
        // becomes an empty string rather than null.
        deviceSerialNo = requireArguments().getString(ResetPasswordHomeActivity.EXTRA_DEVICE_SERIAL).orEmpty()
        // A missing or wrongly typed extra makes this cast throw, so the host must supply a
        // SADPDevice.
        deviceInfo = requireArguments().getSerializable(ResetPasswordHomeActivity.EXTRA_SADP_DEVICE) as SADPDevice
        // The account name is fixed to admin, which matches the user name that resetPassword
        // passes to ResetPasswordCallable.
        view.findViewById<HikClearEditText>(AreaIdRes.device_name_tv).setText("admin")
        view.findViewById<Button>(AreaIdRes.ensure_btn).visibility = View.GONE
        view.findViewById<Button>(AreaIdRes.ensure_btn).setOnClickListener(
            ResetClickListener(this, 20)
        )
        view.findViewById<CheckBox>(AreaIdRes.pwd_status_cb)
            .setOnCheckedChangeListener(
                PasswordVisibilityListener(
                    this,
                    2
                )
            )
        view.findViewById<TextView>(AreaIdRes.tip_device_user_name).text =
            ARouter.getInstance().navigation(QrCodeAddBizService::class.java).getSerialNumber()
        view.findViewById<TextView>(AreaIdRes.tip_device_unbind_password).text =
            ARouter.getInstance().navigation(QrCodeAddBizService::class.java).getVerifyCode()
    }

    override fun jumpToResetPassword(config: DeviceConfigRequest) {
        val intent = Intent(activity, ResetPasswordActivity::class.java)
        intent.putExtra(
            "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL",
            deviceSerialNo
        )
        // The next screen receives the verification code from DeviceConfigRequest under the
        // EXTRA_PASSWORD key.
        intent.putExtra(
            "com.hikvision.hikconnect.EXTRA_PASSWORD",
            config.verificationCode
        )
        startActivity(intent)
        // Finishing the host takes this screen off the back stack, so pressing back on the next
        // screen does not return here.
        activity?.finish()
    }

    fun resetPassword() {
        // The window mode keeps the keyboard from reopening and hideSoftInputFromWindow closes it
        // now; both steps do nothing when the fragment has no activity or context.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val imm: InputMethodManager? =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(
            activity?.window?.decorView?.windowToken,
            0
        )
        // If the password field is empty or null, the method stops with a toast and no request is
        // made.
        val rule = EditTextUtils.getText(requireView().findViewById<HikClearEditText>(AreaIdRes.edit_device_password))
        if (TextUtils.isEmpty(
                rule
            )
        ) {
            showToast(StringRes.kErrorApplicationPasswordNull)
            return
        }

        val deviceIp = deviceInfo.ip
        val port = deviceInfo.port
        presenter.view.showWaitingDialog()
        // fromCallable defers the call, so ResetPasswordCallable runs only when subscribeAsync
        // subscribes; it gets the device's LAN IP and port, the admin account and the typed
        // password.
        val observable = Observable.fromCallable(
            ResetPasswordCallable(
                deviceIp,
                port,
                "admin",
                rule,
                presenter,
                deviceSerialNo
            )
        )
        // ResetPasswordConsumer receives the callable's result, and both of them are given the
        // presenter.
        presenter.subscribeAsync(
            observable,
            ResetPasswordConsumer(
                presenter
            )
        )
    }

    override fun onErrorCode(restfulCode: Int) {
    }
}
