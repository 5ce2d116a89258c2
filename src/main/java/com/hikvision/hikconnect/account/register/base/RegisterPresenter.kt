package com.hikvision.hikconnect.account.register.base

import android.content.Intent
import com.hikvision.hikconnect.account.register.RegisterSetPasswordActivity
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3.VercodeTypeEnum

/**
 * Registration against the cloud: a verification code to the new account's phone or e-mail, its
 * check, the new account (or, coming from a guest, the guest's upgrade) and the first sign-in.
 * Each step answers through a hook of the view, on the main thread.
 */
class RegisterPresenter(private val view: RegisterBaseActivity) : BasePresenter(view) {

    private val biz: IAccountBiz get() = BizFactory.create(IAccountBiz::class.java)

    private val fromGuest: Boolean
        get() = view.intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", false)

    private val codeType: String
        get() = (if (fromGuest) VercodeTypeEnum.GUEST_UPGRADE else VercodeTypeEnum.USER_REGISTRATION).name

    fun getVercode(bean: RegisterBean) = callWaiting(view, { biz.getVercode(bean.account, codeType, null) },
        { view.onGetVercodeSuccess(it) }, { view.handleGetVercodeFail(it) })

    /**
     * Checks the code; then upgrades the guest, or registers with the bean's password, or, when
     * the bean has none yet, asks for it (RegisterSetPasswordActivity).
     */
    fun verifyAccountExist(bean: RegisterBean, verifyCode: String) = callWaiting(view, { biz.checkVercode(bean.account, codeType, verifyCode) }, {
        val password = bean.password
        when {
            fromGuest -> callWaiting(view, { biz.upgradeGuest(bean.account, password.orEmpty(), verifyCode) },
                { view.onUpgradeSuccess() }, { view.handleRegisterFail(it) })
            password.isNullOrEmpty() -> view.startActivity(Intent(view, RegisterSetPasswordActivity::class.java)
                .putExtra("KEY_REGISTER_BEAN", bean).putExtra("KEY_VER_CODE", verifyCode))
            else -> register(bean, password, verifyCode)
        }
    }, { view.handleRegisterFail(it) })

    fun register(bean: RegisterBean, password: String, verifyCode: String) = callWaiting(view, { biz.register(bean.account, password, verifyCode) },
        { view.onAutoLoginSuccess() }, { view.handleRegisterFail(it) })

    fun login(bean: RegisterBean) = callWaiting(view, {
        if (bean.accountType == "PHONE") biz.login(bean.stateCode.orEmpty(), bean.phone.orEmpty(), bean.password.orEmpty(), null)
        else biz.login("", bean.email.orEmpty(), bean.password.orEmpty(), null)
    }, { view.onLoginSuccess() }, { view.handleLoginFail(it) })
}
