/*
 * Application-level hooks for initializing and for checking React bundle information.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.app.Application

import com.alibaba.android.arouter.facade.template.IProvider

interface ReactBundleUpdateService : IProvider {
    fun initBundleInfo(application: Application)
    fun checkBundleInfo(application: Application)
}
