package unnamed

/** The quality picker, as its presenter sees it. */
interface QualityView : BaseView
