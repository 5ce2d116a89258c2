package unnamed

/** Marks a presenter of a page's contract. */
interface PresenterContract
