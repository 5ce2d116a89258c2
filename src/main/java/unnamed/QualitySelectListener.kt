package unnamed

/** A window's controller that plays the camera at the picture quality the picker chooses. */
interface QualitySelectListener {
    /** Plays at videoLevel (0 fluent ... 3 ultra); force plays again even at the same level. */
    fun switchVideoLevel(videoLevel: Int, force: Boolean)
}
