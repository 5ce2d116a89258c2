/*
 * ARouter provider contract with one call that opens the thermometry home screen from a Context.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ThermometryArouterService: IProvider {
    fun openThermometryHome(context: Context)
}
