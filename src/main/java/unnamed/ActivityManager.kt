package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's open activities, oldest first (the Application registers it for their lifecycle), so
 * that a flow can close them all, or all but one kind, at once.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    private val activities = ArrayList<Activity>()

    fun finishAll() {
        ArrayList(activities).forEach { it.finish() }
    }

    fun finishAllExcept(type: Class<*>) {
        ArrayList(activities).filter { it.javaClass != type }.forEach { it.finish() }
    }

    /** A screen that keeps itself listed under its name (the lifecycle callbacks list it already). */
    fun addActivity(name: String, activity: Activity) {
        if (activity !in activities) activities.add(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private var instance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = instance

        /** A new list for the application's activities (one per process). */
        @JvmStatic
        fun install(application: Application) {
            instance = ActivityManager()
            application.registerActivityLifecycleCallbacks(instance)
        }
    }
}
