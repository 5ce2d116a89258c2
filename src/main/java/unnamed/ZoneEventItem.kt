package unnamed

/**
 * Posted on the EventBus when a zone changes: zone zoneNo of the wired device type type, or the
 * zone targetZoneNo; isRemove when that zone is gone.
 */
data class ZoneEventItem(val zoneNo: Int?, val type: String, val targetZoneNo: Int?, val isRemove: Boolean)
