package com.hikvision.hikconnect.account.verifycode

import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import okhttp3.ResponseBody
import unnamed.ApiCall
import unnamed.ApiCallback

/**
 * The base of the captcha screens: the cloud's image captcha for the account, a field for what it
 * shows, a button that submits it and a close button. Each screen overrides the hooks it names:
 * the account (getAccount / getLoginName), the submit (submitImageCode / onVerifyCode) and the
 * close (onCancel / onCloseClick / onCancelVerify); the defaults hand on to each other.
 */
abstract class ImageVerifyCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_verify_code_activity)
        initData()
        findViewById<ImageView>(R.id.verify_code_iv).setOnClickListener { refreshImageCode() }
        findViewById<Button>(R.id.close_btn).setOnClickListener { onCancel() }
        findViewById<Button>(R.id.verify_confirm_btn).setOnClickListener {
            val code = findViewById<EditText>(R.id.verify_code_et).text.toString().trim()
            if (code.isEmpty()) {
                showToast(R.string.verify_code_empty)
            } else {
                submitImageCode(code)
            }
        }
        refreshImageCode()
    }

    /** Reads what the screen was opened with. */
    abstract fun initData()

    open fun getLoginName(): String? = null

    /** The account the captcha is for. */
    open fun getAccount(): String = getLoginName().orEmpty()

    open fun submitImageCode(code: String) = onVerifyCode(code)

    open fun onVerifyCode(code: String) {}

    open fun onCancel() = onCloseClick()

    open fun onCloseClick() = onCancelVerify()

    open fun onCancelVerify() = finish()

    override fun onBackPressed() = onCancel()

    fun refreshVerifyCode() = refreshImageCode()

    /** Asks the cloud for a new captcha and shows it; the field is emptied. */
    fun refreshImageCode() {
        findViewById<EditText>(R.id.verify_code_et).setText("")
        RetrofitFactory.getRetrofit().create(UserApi::class.java).getCaptcha(getAccount()).enqueue(object : ApiCallback {
            override fun onStart(call: ApiCall<*>) {}

            override fun onSuccess(call: ApiCall<*>, result: Any?) {
                val bytes = (result as ResponseBody).bytes()
                findViewById<ImageView>(R.id.verify_code_iv).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }

            override fun onFailure(call: ApiCall<*>, throwable: Throwable) {
                showToast(R.string.verify_code_load_fail)
            }
        })
    }
}
