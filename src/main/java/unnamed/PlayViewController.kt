package unnamed

/** The name the window adapters give the controller that plays a window. */
typealias PlayViewController = com.hikvision.hikconnect.liveplay.LivePlayController
