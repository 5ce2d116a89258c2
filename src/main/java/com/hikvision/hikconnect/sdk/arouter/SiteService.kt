/*
 * ARouter provider contract whose single declared call opens the site home page from a Context.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface SiteService : IProvider {

    fun openSiteHome(context: Context)
}
