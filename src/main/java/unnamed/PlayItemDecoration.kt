package unnamed

/** The windows' adapter of the VIS fullscreen page: the plain one. */
typealias PlayItemDecoration = com.hikvision.hikconnect.liveplay.LivePlayAdapter
