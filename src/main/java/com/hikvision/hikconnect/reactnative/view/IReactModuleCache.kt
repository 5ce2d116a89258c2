package com.hikvision.hikconnect.reactnative.view

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactRootView

/** Started React Native root views kept for their next page. */
interface IReactModuleCache {
    fun getView(context: Activity, mainComponent: String, params: Bundle): ReactRootView?
    fun onDestroy(mainComponent: String, biz: String, entry: String)
    fun preload(context: Activity, mainComponent: String, params: Bundle): ReactRootView
}
