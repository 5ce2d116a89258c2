package unnamed

/** A device of the panel got a new id. */
class DeviceIdEvent(val oldId: Int?, val newId: Int?)
