package com.hikvision.hikconnect.axiom2.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * What the alarm panel's settings screens ask of the app around them (at /alarmHost/axiom2Service).
 */
interface Axiom2Service : IProvider {
    /** Back to the app's device tab, closing the screens above it; refresh reloads the list. */
    fun gotoMainTab(context: Context, refresh: Boolean)
}
