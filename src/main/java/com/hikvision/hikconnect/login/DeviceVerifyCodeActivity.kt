package com.hikvision.hikconnect.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * Asks for the verification code of the device named by EXTRA_DEVICE_ID and hands it back to the
 * caller (RESULT_OK with EXTRA_DEVICE_VERIFY_CODE, also as encryptKey, and the device id).
 */
class DeviceVerifyCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_verify_code_activity)
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        val codeInput = findViewById<EditText>(R.id.device_verify_code_et)
        findViewById<android.view.View>(R.id.device_verify_code_confirm).setOnClickListener {
            val code = codeInput.text.toString().trim()
            if (code.isEmpty()) {
                codeInput.error = getString(R.string.device_verify_code_empty)
            } else {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(EXTRA_DEVICE_ID, deviceId).putExtra(EXTRA_DEVICE_VERIFY_CODE, code).putExtra("encryptKey", code)
                )
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_DEVICE_ID = "com.hikvision.hikconnect.EXTRA_DEVICE_ID"
        const val EXTRA_DEVICE_VERIFY_CODE = "com.hikvision.hikconnect.EXTRA_DEVICE_VERIFY_CODE"
    }
}
