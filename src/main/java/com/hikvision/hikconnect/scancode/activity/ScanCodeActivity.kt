package com.hikvision.hikconnect.scancode.activity

import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.scancode.dispatch.AbstractDispatcher
import com.hikvision.hikconnect.scancode.dispatch.DeviceResetPasswordDispatcher
import com.hikvision.hikconnect.scancode.dispatch.ShareDeviceFromOtherDispatcher
import com.hikvision.hikconnect.scancode.dispatch.ShareDeviceToOtherDispather
import com.hikvision.hikconnect.scancode.dispatch.ThirdPartAccountAuthDispatcher
import com.hikvision.hikconnect.scancode.dispatch.ThirdPartAccountBindDispatcher
import com.hikvision.hikconnect.scancode.parse.templates.TemplateExt
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRDeviceShare
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.R
import unnamed.ScanCodeEvent
import unnamed.UserManager

/**
 * The scanning screen: a code comes from the camera's decoder (ScanCodeEvent) or is typed in, and
 * goes to the dispatcher of its kind. Started for a result ("returnResult"), the screen hands a
 * share code back to its caller. A code scanned while no one is signed in waits for the login.
 */
@Route(path = "/scancode/main")
class ScanCodeActivity : BaseActivity() {

    private var pending: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_code_activity)
        findViewById<TitleBar>(R.id.title_bar).apply {
            addBackButton()
            setTitle(R.string.scan_code_title)
        }
        findViewById<android.view.View>(R.id.scan_code_confirm).setOnClickListener {
            onCode(findViewById<EditText>(R.id.scan_code_input).text.toString().trim())
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScanCodeEvent) = onCode(event.result)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        pending?.let { pending = null; onCode(it) }
    }

    private fun onCode(code: String) {
        if (code.isEmpty()) {
            showToast(R.string.scan_code_empty)
            return
        }
        if (!UserManager.instance.isLoggedIn()) {
            pending = code
            ARouter.getInstance().build("/account/login").navigation(this)
            return
        }
        dispatcherFor(code).execute(this, intent.getBooleanExtra("returnResult", false))
    }

    companion object {
        /**
         * The dispatcher of a code: a share code ({"u": temporary user id}), a link to a third
         * party's login (.../auth) or account binding (.../bind), a device's QR code (fields on
         * lines: domain, serial, verification code, model, extras) for the add-device flow, or any
         * other text.
         */
        @JvmStatic
        fun dispatcherFor(code: String): AbstractDispatcher<*> {
            val share = runCatching { Gson().fromJson(code, QRDeviceShare::class.java) }.getOrNull()
            if (share?.u != null) {
                return ShareDeviceFromOtherDispatcher().apply { value = share }
            }
            val uri = Uri.parse(code)
            if (uri.scheme == "http" || uri.scheme == "https") {
                when (uri.lastPathSegment) {
                    "auth" -> return ThirdPartAccountAuthDispatcher().apply { value = code }
                    "bind" -> return ThirdPartAccountBindDispatcher().apply { value = code }
                }
            }
            if (TemplateExt().parse(code.split('\r', '\n').filter { it.isNotEmpty() }) != null) {
                return DeviceResetPasswordDispatcher().apply { value = code }
            }
            return ShareDeviceToOtherDispather().apply { value = code }
        }
    }
}
