/*
 * Implements IAccountBiz with blocking Retrofit calls through UserApi, then keeps the outcome in
 * UserManager and AppConfig. Login and guest login both end in keepSession, which stores the
 * session id, current user, saved user, account name, sign-in state and guest flag. logout clears
 * that state, and cancelAccount calls it once the cloud has deleted the account.
 */
package com.hikvision.hikconnect.sdk.pre.biz.user.impl

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import unnamed.AppConfig
import unnamed.AreaManager
import unnamed.UserManager

class AccountBiz : IAccountBiz {

    /**
     * This getter builds a new UserApi proxy from the current Retrofit on every use.
     */
    private val api: UserApi get() = RetrofitFactory.getRetrofit().create(UserApi::class.java)

    override fun login(code: String, userName: String, password: String, imageCode: String?): LoginRespV3 {
        // The telephone code and user name are joined into one account, e.g. code "86" with name
        // "1380000" sends "861380000". The installation's device id goes along.
        val resp = api.login(code + userName, password, AppConfig.deviceId(), imageCode).execute()
        keepSession(resp, code, userName, password)
        return resp
    }

    override fun guestLogin(): LoginRespV3 {
        val resp = api.guestLogin(AppConfig.deviceId()).execute()
        // A guest has no account or password, so empty strings and a null password are stored.
        keepSession(resp, "", "", null)
        return resp
    }

    override fun getVercode(account: String, type: String, imageCode: String?) =
        api.getVercode(account, type, imageCode).execute()

    override fun checkVercode(account: String, type: String, smsCode: String) {
        api.checkVercode(account, type, smsCode).execute()
    }

    override fun register(account: String, password: String, smsCode: String) {
        api.register(account, password, smsCode, AreaManager.getAreaId()).execute()
    }

    override fun upgradeGuest(account: String, password: String, smsCode: String) {
        api.upgradeGuest(account, password, smsCode).execute()
        // This runs only if execute returned. The stored user then becomes a full account, with
        // the guest flag off and the new account used as both login account and user name.
        AppConfig.guestMode.set(false)
        UserManager.getUserInfo().let {
            it.loginaccount = account
            it.password = password
            it.username = account
            UserManager.sCurrentUser = it
            UserManager.saveUserInfo(it)
        }
    }

    override fun cancelAccount(smsCode: String) {
        api.cancelAccount(smsCode).execute()
        logout()
    }

    override fun deleteTerminal(token: String, featureCode: String) {
        api.deleteTerminal(token, featureCode).execute()
    }

    override fun logout() {
        UserManager.sessionId = ""
        UserManager.sCurrentUser = null
        UserManager.saveUserInfo(null)
        AppConfig.loginState.set(0)
        AppConfig.guestMode.set(false)
    }

    private fun keepSession(resp: LoginRespV3, code: String, userName: String, password: String?) {
        val user = resp.loginUser
        val info = UserInfo().apply {
            userId = user?.userId
            username = user?.username
            nikeName = user?.nickName
            email = user?.email
            phone = user?.phone
            loginaccount = userName
            logintc = code
            this.password = password
            sessionid = resp.loginSession?.sessionId
            rfSessionId = resp.loginSession?.rfSessionId
        }
        UserManager.sessionId = info.sessionid ?: ""
        UserManager.sCurrentUser = info
        UserManager.saveUserInfo(info)
        AppConfig.userAccount.set(user?.username ?: "")
        // A loginState of 1 marks signed in, and logout sets it back to 0.
        AppConfig.loginState.set(1)
        AppConfig.guestMode.set(user?.guest == true)
    }
}
