package unnamed

/**
 * The operation log's presenter.
 */
interface OperateLogContract
