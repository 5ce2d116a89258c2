package unnamed

/**
 * A device behind a transmitter or wired module (devId; null: any) was added, changed or deleted:
 * its type (zone or relay), id and the id of the zone linked with it.
 */
class ExtDevChangedEvent(
    val devId: Int?,
    val type: String?,
    val id: Int?,
    val linkedId: Int? = null,
    val isDelete: Boolean = false
)
