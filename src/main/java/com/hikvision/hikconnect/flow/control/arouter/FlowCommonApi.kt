/*
 * Registers the passenger flow common service under its route. init does nothing, and the service
 * adds no members.
 */
package com.hikvision.hikconnect.flow.control.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flow.control.api.arouter.api.IFlowCommonApi

@Route(path = "/flowControl/commonApi")
class FlowCommonApi : IFlowCommonApi {
    override fun init(context: Context?) {}
}
