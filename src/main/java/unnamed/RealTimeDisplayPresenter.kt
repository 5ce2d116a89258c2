package unnamed

/** The passenger flow real-time display's presenter, driven by the page's lifecycle. */
interface RealTimeDisplayPresenter {
    fun onResume()

    fun onStop()

    fun onDestroy()
}
