package unnamed

/**
 * A presenter that follows its page's lifecycle (its contract binds each call to the event).
 */
interface LifecyclePresenter {
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
