package unnamed

/** The installer service page's presenter, as its view sees it. */
interface ConvergencePresenterContract
