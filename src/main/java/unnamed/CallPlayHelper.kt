package unnamed

/** The windows' adapter of the incoming-call page: the plain one. */
typealias CallPlayHelper = com.hikvision.hikconnect.liveplay.LivePlayAdapter
