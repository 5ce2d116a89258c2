/*
 * Caches started ReactRootViews in a map keyed by the biz and entry strings of their launch
 * bundle, all running on the shared ReactInstanceManager from EZReactContextManager. getView
 * reuses a cached view or starts one through preload, and onDestroy unmounts one and drops it.
 */
package com.hikvision.hikconnect.reactnative.view

import android.app.Activity
import android.os.Bundle

import com.facebook.react.ReactRootView
import com.videogo.ezhybridnativesdk.EZReactContextManager

import java.util.HashMap

object ReactModuleCacheManager : IReactModuleCache {


    private val cacheViews = HashMap<String, ReactRootView>()

    override fun getView(context: Activity, mainComponent: String, params: Bundle): ReactRootView? {
        val biz = params.getString("biz")
        val entry = params.getString("entry")
        // Plain concatenation: biz ab with entry c and biz a with entry bc share the key abc, and
        // a missing value becomes the text null.
        val key = biz + entry
        var cacheView: ReactRootView? = cacheViews[key]
        if (cacheView == null) {
            cacheView = preload(context, mainComponent, params)
        }
        return cacheView
    }

    override fun onDestroy(mainComponent: String, biz: String, entry: String) {
        var key = biz + entry
        if (cacheViews.containsKey(key)) {
            val rootView = cacheViews.remove(key)
            rootView?.unmountReactApplication()
        }
        // Runs even when nothing was cached for the key, and the instance manager is shared by
        // every cached view.
        if (EZReactContextManager.getReactNativeHost().hasInstance()) {
            EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostDestroy()
        }
    }

    override fun preload(context: Activity, mainComponent: String, params: Bundle): ReactRootView {
        val reactRootView = ReactRootView(context)
        val biz = params.getString("biz")
        val entry = params.getString("entry")
        reactRootView.startReactApplication(
            EZReactContextManager.getReactNativeHost().reactInstanceManager,
            mainComponent,
            params
        )
        cacheViews[biz + entry] = reactRootView
        return reactRootView
    }

}
