package unnamed

/**
 * Sets all the account's calls to status 1 (read) or 2 (deleted).
 */
class AllLogsStatusRequest(status: Int) : SelectedLogsStatusRequest(status, null)
