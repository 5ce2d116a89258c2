/*
 * ARouter provider contract that builds a SaaS attendance BaseFragment for a given type string.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.app.BaseFragment

interface SaasAttendanceService : IProvider {
    fun createSaasAttendanceFragment(type: String): BaseFragment
}
