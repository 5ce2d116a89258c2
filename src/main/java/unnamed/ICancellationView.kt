package unnamed

/**
 * A page of the account deletion, as its presenter sees it.
 */
interface ICancellationView : BaseView
