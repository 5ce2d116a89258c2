package unnamed

/**
 * The device exception list's presenter: a page of the records of deviceSerials, from page 1 when
 * isRefresh.
 */
interface DeviceExceptionLogContract {
    fun requestLogs(isRefresh: Boolean, deviceSerials: MutableList<String>)
}
