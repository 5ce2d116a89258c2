package unnamed

/** Told of a window's start and stop, and asked to show its fullscreen button. */
interface FullscreenPlayCallback {
    fun onStart()
    fun onStop()
    fun showFullscreenButton()
}
