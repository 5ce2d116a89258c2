package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.axiom.util.LogoutManager
import com.hikvision.hikconnect.axiom2.eventbus.RetryLoginEvent
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AxiomSessionManager
import unnamed.R

/**
 * The page the panel's auto-logout leads to (/alarmHost/userVerifyActivity): the user logs in to
 * the panel again, which starts a new session with its own logout timer; the panel's home logs
 * in again (RetryLoginEvent).
 */
class UserVerifyActivity : BaseActivity(), UserVerifyContract.UserVerifyView {

    /** How the page was reached (3: the auto-logout). */
    var loginType = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_verify_alarmhost)
        loginType = intent.getIntExtra("com.hikvision.hikconnectEXTRA_EN_LOGIN_TYPE", 0)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.user_verify_alarmhost)
        findViewById<TextView>(R.id.btn_login).setOnClickListener { verify() }
    }

    private fun verify() {
        val session = AxiomSessionManager.getInstance()
        session.autoLoggedOut = false
        session.needInitLogout = true
        LogoutManager.logoutManager.initLogoutHandler(TAG)
        LogoutManager.logoutManager.scheduleLogout()
        // The panel's home logs in again.
        EventBus.getDefault().post(RetryLoginEvent())
        finish()
    }

    companion object {
        private const val TAG = "UserVerifyActivity"
    }
}
