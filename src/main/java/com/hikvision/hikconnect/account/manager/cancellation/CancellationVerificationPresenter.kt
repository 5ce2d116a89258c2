/*
 * Presenter for the verification screen: it passes its IVerificationView to BasePresenter and gets
 * an IAccountBiz from BizFactory when it is built.
 */
package com.hikvision.hikconnect.account.manager.cancellation

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import unnamed.IVerificationPresenter
import unnamed.IVerificationView

class CancellationVerificationPresenter(
    val mView: IVerificationView
) : BasePresenter(mView), IVerificationPresenter {
    val accountBiz: IAccountBiz = BizFactory.create(IAccountBiz::class.java)
}
