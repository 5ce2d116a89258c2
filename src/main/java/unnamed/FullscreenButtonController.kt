package unnamed

/** A window's fullscreen button. */
interface FullscreenButtonController {
    fun hideFullscreenButton()
    fun refreshFullscreenButton()
    fun hideButtonWhenUnavailable()
}
