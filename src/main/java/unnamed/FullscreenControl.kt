package unnamed

/** An overlay's back button, hidden while its window is not fullscreen. */
interface FullscreenControl {
    fun hideBackButton()
    fun showBackButton()
}
