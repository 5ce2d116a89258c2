package unnamed

/**
 * The operation log page as its presenter sees it.
 */
interface OperateLogView : BaseView
