package unnamed

/**
 * The presenter of a page of the account deletion.
 */
interface ICancellationPresenter
