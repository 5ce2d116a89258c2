/*
 * Contract for remote door control: send a command and password to a device by serial and get the
 * Boolean outcome through a callback.
 */
package com.hikvision.hikconnect.gateway.box.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider

interface IAgencyEntranceApi : IProvider {

    fun controlDoor(
        deviceSerial: String, operateCMD: String,
        operatePassword: String,
        callBack: (Boolean) -> Unit
    )

}
