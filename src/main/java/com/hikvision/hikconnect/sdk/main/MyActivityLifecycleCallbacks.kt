/*
 * The counter rises in onActivityStarted and falls in onActivityStopped, so it holds how many
 * activities are between start and stop; the other callbacks do nothing.
 */
package com.hikvision.hikconnect.sdk.main

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities, so the app can tell whether it is in the foreground.
 */
class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        var startedActivityCount = 0
    }
}
