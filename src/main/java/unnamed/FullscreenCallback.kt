package unnamed

/** Told of a window's play events. */
interface FullscreenCallback {
    fun onPlayStart()
    fun onPlaySuccess()
    fun onPlayStop()
}
