package com.hikvision.hikconnect.sdk.arouter.account

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 账号中心终端管理服务
 *
 * 提供账号中心终端管理功能的服务接口，包括打开账号中心终端管理页面。
 */
interface AccountTerminalService : IProvider {
    /**
     * 打开账号中心终端管理页面
     *
     * @param context 上下文
     */
    fun openAccountTerminal(context: Context)
}
