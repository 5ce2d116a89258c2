/*
 * ARouter provider contract returning a target Class of any type for the message module.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface MsgService: IProvider {
    fun getMsgTargetClass(): Class<*>
}
