package unnamed

/**
 * The presenter of the account deletion's verification (its work is the account's own: see
 * IAccountBiz).
 */
interface IVerificationPresenter
