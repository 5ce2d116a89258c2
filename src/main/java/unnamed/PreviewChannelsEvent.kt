package unnamed

/**
 * Posted when live view of the devices of serials opens elsewhere (isClosed false) or closes
 * (isClosed true).
 */
class PreviewChannelsEvent(val isClosed: Boolean, val serials: List<String>)
