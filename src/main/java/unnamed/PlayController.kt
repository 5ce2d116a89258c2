package unnamed

/** The newer pages' name of a component's window controller. */
typealias PlayController = com.hikvision.hikconnect.liveplay.LiveController
