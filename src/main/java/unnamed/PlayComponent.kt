package unnamed

/** The newer pages' name of a live component. */
typealias PlayComponent = com.hikvision.hikconnect.liveplay.LiveStateManager
