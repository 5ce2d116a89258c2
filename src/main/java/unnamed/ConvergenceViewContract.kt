package unnamed

/** The installer service page's view, as its presenter sees it. */
interface ConvergenceViewContract : BaseView
