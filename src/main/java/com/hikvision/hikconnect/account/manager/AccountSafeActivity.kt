/*
 * Shows the signed-in user's name and links to nickname editing and the QR code page. The deletion
 * link first asks the cloud to send an ACCOUNT_CANCELLATION verification code for the username,
 * and opens the verification page only when that request succeeds. A waiting dialog covers the
 * request and is dismissed on either outcome.
 */
package com.hikvision.hikconnect.account.manager

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.account.manager.cancellation.CancellationVerificationActivity
import com.hikvision.hikconnect.account.manager.nikename.ModifyNikeNameActivity
import com.hikvision.hikconnect.account.manager.qrcode.DeviceQRCodeActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.RequestTask
import unnamed.UserManager

/**
 * The account's own page (/account/safe, opened by the account terminal service): the nickname,
 * the user's QR code, and the account's deletion, which first sends a code to the user's contact.
 */
class AccountSafeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_safe_activity)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.account_safe_title)
            addBackButtonFinish()
        }
        // Read once, here, from UserManager, which also supplies the account the deletion code is
        // sent for.
        findViewById<TextView>(R.id.account_name_tv).text = UserManager.getUserInfo().username
        findViewById<TextView>(R.id.nick_name_tv).setOnClickListener { intent2activity(ModifyNikeNameActivity::class.java) }
        findViewById<TextView>(R.id.my_qrcode_tv).setOnClickListener { intent2activity(DeviceQRCodeActivity::class.java) }
        findViewById<TextView>(R.id.cancel_account_tv).setOnClickListener { sendCancellationCode() }
    }

    private fun sendCancellationCode() {
        showWaitingDialog()
        // The enum constant's name is what gets passed as the code type.
        val type = VerifyCodeRespV3.VercodeTypeEnum.ACCOUNT_CANCELLATION.name
        RequestTask.executor.execute(RequestTask({
            // A null username is sent as an empty string.
            BizFactory.create(IAccountBiz::class.java).getVercode(UserManager.getUserInfo().username.orEmpty(), type, null)
        }, object : AsyncListener<RequestCodeMtRespV3, YSNetSDKException>() {
            override fun onResult(result: RequestCodeMtRespV3?, from: From) {
                dismissWaitingDialog()
                // Opened only after the code was sent; the response itself is not read.
                intent2activity(CancellationVerificationActivity::class.java)
            }

            override fun onError(error: YSNetSDKException) {
                dismissWaitingDialog()
                // A failed send keeps the user on this page, with the error code shown in the
                // toast.
                showToast(R.string.get_security_code_fail, error.errorCode)
            }
        }))
    }
}
