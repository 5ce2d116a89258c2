/*
 * ARouter provider contract that opens the AcuSence screen from a context, optionally with an
 * extra boolean flag.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface AcuSenceService : IProvider {
    fun openAcuSence(context: Context, s: String)

    fun openAcuSenceWithOption(context: Context, s: String, b: Boolean)
}
