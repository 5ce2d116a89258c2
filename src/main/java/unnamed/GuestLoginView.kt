package unnamed

/** The guest login's page, as its presenter sees it. */
interface GuestLoginView : BaseView
