/*
 * Implements the account terminal service registered at /account/terminal. openAccountTerminal
 * uses ARouter to open the /account/safe screen from the given context, and init does nothing.
 */
package com.hikvision.hikconnect.account.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.account.AccountTerminalService

/**
 * 类描述: 账号终端管理服务实现
 */
@Route(path = "/account/terminal")
class AccountTerminalServiceImpl:AccountTerminalService {
    override fun openAccountTerminal(context: Context) {
        ARouter.getInstance()
                .build("/account/safe")
                .navigation(context)
    }

    override fun init(context: Context?) {
    }
}
