package com.hikvision.hikconnect.flow.control.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.arouter.FlowGroupArouterService
import unnamed.FlowGroupManager

/**
 * Opens the passenger flow groups (parameter5: in landscape, as on a wall display) and forgets
 * them when the flow service closes.
 */
@Route(path = "/flowGroup/service")
class FlowGroupArouterServiceImpl : FlowGroupArouterService {
    override fun init(context: Context?) {}

    override fun openFlowGroup(activity: Activity, parameter1: Int, parameter2: String, parameter3: String, parameter4: String, parameter5: Boolean, parameter6: Boolean) {
        Constant.isLandscape = parameter5
        activity.startActivity(Intent(activity, FlowGroupListActivity::class.java))
    }

    override fun closeFlowGroup(context: Context) {
        FlowGroupManager.setGroupList(emptyList())
    }
}
