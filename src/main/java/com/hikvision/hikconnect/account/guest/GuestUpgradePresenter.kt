package com.hikvision.hikconnect.account.guest

import android.widget.EditText
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3.VercodeTypeEnum
import unnamed.AreaManager
import unnamed.GuestUpgradeView

/**
 * The guest's upgrade to a user: a verification code to the new account, then the upgrade with
 * the code and a password.
 */
class GuestUpgradePresenter(private val view: GuestUpgradeView) : BasePresenter(view) {

    private val biz: IAccountBiz get() = BizFactory.create(IAccountBiz::class.java)

    fun getVercode(account: String) = callWaiting(view, { biz.getVercode(account, VercodeTypeEnum.GUEST_UPGRADE.name, null) },
        { view.onVercodeSuccess(it) }, { view.onRegisterError(it) })

    fun upgrade(account: String, verifyCode: String, password: String) = callWaiting(view, { biz.upgradeGuest(account, password, verifyCode) },
        { view.onUpgradeSuccess() }, { view.onUpgradeError(it) })

    companion object {
        /** The account typed: the phone with its area's telephone code, or the e-mail. */
        @JvmStatic
        fun account(activity: GuestUpgradeActivity): String = if (activity.usePhone) {
            val code = try {
                activity.mAreaItem.telephoneCode
            } catch (e: UninitializedPropertyAccessException) {
                AreaManager.getAreaCode()
            }
            code + activity.findViewById<EditText>(R.id.phone_et).text.toString().replace(" ", "")
        } else {
            activity.findViewById<EditText>(R.id.email_et).text.toString().replace(" ", "")
        }
    }
}
