/*
 * Serves React Native screens from root views kept by ReactModuleCacheManager, keyed by the biz
 * and entry values in the activity's parameters. getLaunchOptions merges those parameters with
 * session values from EZReactContextManager, and createRootView and loadApp pass that bundle to
 * the cache. The lifecycle callbacks ignore their activity argument: they forward created, resumed
 * and paused events to the base delegate, and on destroy they detach the cached view.
 */
package com.hikvision.hikconnect.reactnative.view

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.videogo.ezhybridnativesdk.EZReactContextManager

class PreloadHCReactActivityDelegate(
    val activity: PreloadHCReactActivity?,
    val mainComponent: String) : ReactActivityDelegate(activity, mainComponent), Application.ActivityLifecycleCallbacks {

    var mRootView: ReactRootView? = null
    /**
     * Throws if the delegate was built with a null activity.
     */
    private val containerActivity: Activity
        get() = activity as Activity

    public override fun createRootView(): ReactRootView {
        val reactRootView = ReactModuleCacheManager.getView(containerActivity, mainComponent, launchOptions!!)
        if (reactRootView != null) {
            mRootView = reactRootView
        }
        // If the lookup gives null, the view from an earlier call is returned; if there is none,
        // this throws.
        return mRootView!!
    }

    public override fun getLaunchOptions(): Bundle? {
        // The five session strings overwrite any keys of the same name in the activity's
        // parameters.
        val launchOptions = activity!!.getParam()
        val pubParamsInterface = EZReactContextManager.getPubParamsInterface()

        launchOptions.putString("host", pubParamsInterface.getHost())
        launchOptions.putString("sessionId", pubParamsInterface.getSessionId())
        launchOptions.putString("clientType", pubParamsInterface.getClientType())
        launchOptions.putString("clientVersion", pubParamsInterface.getClientVersion())
        launchOptions.putString("netType", pubParamsInterface.getNetType())
        return launchOptions
    }

    override fun getReactInstanceManager(): ReactInstanceManager {
        return reactNativeHost.reactInstanceManager
    }

    public override fun getReactNativeHost(): ReactNativeHost {
        return EZReactContextManager.getReactNativeHost()
    }


    public override fun loadApp(appKey: String) {
        // When the lookup gives null, no content view is set and mRootView keeps its earlier
        // value.
        if (launchOptions != null) {
            val reactRootView = ReactModuleCacheManager.getView(containerActivity, appKey, launchOptions!!)
            if (reactRootView != null) {
                mRootView = reactRootView
                containerActivity.setContentView(reactRootView)
            }
        } else {
            super.loadApp(appKey)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        super.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onPause()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * A view that has a parent cannot be added to another layout, so removing it lets a later
     * activity reuse the cached view; the cast relies on ReactRootView being a FrameLayout.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (mRootView != null) {
            val vp = (mRootView as FrameLayout).parent
            if (vp != null) {
                val parent = vp as ViewGroup
                parent.removeView(mRootView)
            }
        }
    }
}
