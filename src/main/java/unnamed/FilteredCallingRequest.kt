package unnamed

/**
 * As CallingListRequest, for the calls of one device.
 */
class FilteredCallingRequest(
    override val deviceSerial: String?,
    endTime: String,
    status: Int,
    limit: Int
) : CallingListRequest(endTime, status, limit)
