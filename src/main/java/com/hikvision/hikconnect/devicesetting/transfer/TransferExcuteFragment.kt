/*
 * Collects the recipient account and runs the actual device transfer. The account can be typed, or
 * scanned: onActivityResult stores the scanned ID, onResume looks it up through IUserInfoBiz with
 * a QueryAccountObserver, and fillUserName writes a name into the field. Pressing ensure with a
 * non-empty account opens a verification-code dialog. The code entered there is sent in a
 * TransferDeviceRequest together with the host's deviceId and the account, and its mapped result
 * goes to a TransferDeviceObserver. Keyboard events scroll the account panel to its bottom or back
 * to the top.
 */
package com.hikvision.hikconnect.devicesetting.transfer

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IUserInfoBiz
import unnamed.QaClickListener
import unnamed.QueryAccountObserver
import unnamed.R
import unnamed.ScanAccountClickListener
import unnamed.TransferDeviceObserver
import unnamed.TransferDeviceRequest
import unnamed.TransferExcuteContract
import unnamed.TransferResultMapper
import unnamed.VerifyCodeHelper
import unnamed.stringTrim

/**
 * Des: 设备转让执行
 */
class TransferExcuteFragment : BaseFragment(), TransferExcuteContract.TransferExcuteView,
    SoftKeyBoardHelper.KeyBoardListener {
    /**
     * Held as a Lazy so that the presenter, built with this fragment as its view, is only created
     * on first use through the presenter getter.
     */
    val presenterLazy = lazy { TransferExcutePresenter(this) }
    val presenter
        get() = presenterLazy.value

    /**
     * Created on the first showVerifyCodeDialog call, reused after that, and dismissed in
     * onDestroy.
     */
    var verifyCodeHelper: VerifyCodeHelper? = null

    /**
     * Set in onActivityResult, then consumed and cleared in onResume, so one scan triggers one
     * lookup.
     */
    var scannedId: String = ""         // 扫码结果

    companion object {
        const val INITIAL: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transfer_excute, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.edit_input_account).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    view.findViewById<ImageView>(R.id.edit_account_clear_img).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.edit_account_clear_img).visibility = View.GONE
                }
            }
        })
        view.findViewById<ImageView>(R.id.scan_profile_info_code).run {
            visibility = View.VISIBLE
            setOnClickListener(ScanAccountClickListener(this@TransferExcuteFragment, 18))
        }
        view.findViewById<Button>(R.id.ensure_btn).setOnClickListener { v ->
            val accountId = view.findViewById<EditText>(R.id.edit_input_account).text.toString()
            // Only empty input is rejected; whitespace-only text passes, since TextUtils.isEmpty
            // tests length only.
            if (TextUtils.isEmpty(accountId)) {
                showToast(R.string.hardware_fail_input_null_exception)
                return@setOnClickListener
            }
            showVerifyCodeDialog()
        }
        view.findViewById<ImageView>(R.id.edit_account_clear_img).setOnClickListener { _ ->
            view.findViewById<EditText>(R.id.edit_input_account).text.clear()
        }
        // INITIAL (0) is the top scroll offset used for the account panel here and in
        // onKeyboardHidden.
        view.findViewById<ScrollView>(R.id.input_account_layout).smoothScrollTo(0, INITIAL)
        view.findViewById<ImageView>(R.id.icon_qa_transfer).setOnClickListener(QaClickListener.INSTANCE)
    }

    /**
     * 键盘弹出事件
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        // Both transfer fragments receive every event from the shared keyboard helper, so this one
        // ignores events while it is not visible.
        if (!isVisible) {
            return
        }
        val accountLayout =
            view?.findViewById<ScrollView>(R.id.input_account_layout)
        // Scrolling to the child's measured height lands at the bottom, because ScrollView clamps
        // offsets beyond its scroll range.
        val accounViewHeight = accountLayout!!.getChildAt(0).measuredHeight
        view?.findViewById<ScrollView>(R.id.input_account_layout)!!.smoothScrollTo(
            0,
            accounViewHeight
        )
    }

    /**
     * 键盘隐藏事件
     */
    override fun onKeyboardHidden(keyboardHeight: Int) {
        if (!isVisible) {
            return
        }
        val accountLayout =
            view?.findViewById<ScrollView>(R.id.input_account_layout)
        accountLayout!!.smoothScrollTo(0, INITIAL)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog only if it was ever created.
        verifyCodeHelper?.dismiss()
    }

    /**
     * 获取到的用户名设置到editText上
     */
    override fun fillUserName(userName: String) {
        view?.findViewById<EditText>(R.id.edit_input_account)?.setText(userName)
    }

    override fun onResume() {
        super.onResume()
        // Blank IDs are skipped. The ID is cleared even when BizFactory returns null, so a lookup
        // that could not start is not retried on the next resume.
        if (scannedId.isNotBlank()) {
            val observable = BizFactory.create(IUserInfoBiz::class.java)?.getUserInfoById(scannedId)
            if (observable != null) {
                // The waiting dialog is shown before subscribing, so it covers the whole query.
                presenter.view.showWaitingDialog()
                presenter.subscribeAsync(observable, QueryAccountObserver(presenter))
            }
            scannedId = ""
        }
    }

    override fun onRequestVerifyCode() {
        showVerifyCodeDialog()
    }

    /**
     * The dialog cannot be cancelled, and OK finishes the activity, which ends the transfer flow
     * instead of offering a retry.
     */
    override fun showVerifyCodeError() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.hc_add_probe_verycode_error)
            .setPositiveButton(R.string.hc_public_ok) { dialog, which -> activity?.finish() }
            .setCancelable(false)
            .show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 扫码返回
        if (requestCode == 1 && Activity.RESULT_OK == resultCode) {
            data?.let {
                val scanResult = data.getStringExtra("data")
                scannedId = scanResult ?: ""
            }
        }
    }

    /**
     * 显示需要验证码对话框
     */
    fun showVerifyCodeDialog() {
        // Without an attached activity no dialog can be built, so the call does nothing.
        if (activity == null) {
            return
        }
        if (verifyCodeHelper == null) {
            verifyCodeHelper = VerifyCodeHelper(activity!!, object : VerifyCodeHelper.CodeListener {
                override fun inputFinish(code: String?) {
                    // A null or empty code reopens the dialog and shows the empty-input toast
                    // instead of sending anything.
                    if (!TextUtils.isEmpty(code) && code != null) {
                        // The account is read from the field at the moment the code is entered,
                        // not when ensure was pressed.
                        val accountId = view?.findViewById<EditText>(R.id.edit_input_account).stringTrim
                        // Without DeviceTransferActivity as host there is no deviceId, so nothing
                        // is sent.
                        if (activity != null && activity is DeviceTransferActivity) {
                            val deviceId = (activity as DeviceTransferActivity).deviceId
                            // The request gets deviceId, code, account and true in that order.
                            // TransferResultMapper, built with deviceId and 0, maps the result
                            // before TransferDeviceObserver receives it.
                            val thenObservable = TransferDeviceRequest(deviceId, code, accountId, true).rxGet()
                                .map(TransferResultMapper(deviceId, 0))
                            presenter.view.showWaitingDialog()
                            presenter.subscribeAsync(thenObservable, TransferDeviceObserver(presenter))
                        }
                    } else {
                        verifyCodeHelper?.show()
                        showToast(R.string.hardware_fail_input_null_exception)
                    }

                }

                override fun cancel() {

                }

            }, R.string.camera_detail_verifycode_error_title)
        }
        // Shown on every call, whether the helper was just built or reused.
        verifyCodeHelper?.show()
    }

    /**
     * Starts the success screen and finishes this activity, so it is removed from the back stack.
     */
    override fun onTransferSuccess() {
        val intent = Intent(activity, DevTransferSuccessActivity::class.java)
        activity?.startActivity(intent)
        activity?.finish()
    }

}
