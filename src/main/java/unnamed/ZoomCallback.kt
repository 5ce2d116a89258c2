package unnamed

/** A window's zoom overlay, told by its zoom controller. */
interface ZoomCallback {
    fun onDisplayModeChanged()
    fun onPlayStateChanged()
    fun onReset()
    fun onMove(deltaX: Float, deltaY: Float)
    fun onScale(newScale: Float, centerX: Float, centerY: Float)
}
