/*
 * ARouter provider contract that opens the flow-group screen from an Activity with one Int, three
 * Strings and two Booleans, and closes it from a Context.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface FlowGroupArouterService: IProvider {
    fun openFlowGroup(
        activity: Activity,
        parameter1: Int,
        parameter2: String,
        parameter3: String,
        parameter4: String,
        parameter5: Boolean,
        parameter6: Boolean
    )

    fun closeFlowGroup(context: Context)
}
