/*
 * Presenter for the account-cancellation screen: it hands its view to BasePresenter and gets an
 * IAccountBiz from BizFactory when it is built.
 */
package com.hikvision.hikconnect.account.manager.cancellation

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import unnamed.ICancellationPresenter
import unnamed.ICancellationView

class CancellationPresenter(
    val mView: ICancellationView
) : BasePresenter(mView), ICancellationPresenter {
    val accountBiz: IAccountBiz = BizFactory.create(IAccountBiz::class.java)
}
