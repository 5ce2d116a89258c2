package unnamed

/**
 * Device shares wait for the user (count; 0 or less: none any more). shouldShow: the home page
 * may put up its dialog for them, else only its banner.
 */
class ShareHintEvent @JvmOverloads constructor(val count: Int, val shouldShow: Boolean = true)
