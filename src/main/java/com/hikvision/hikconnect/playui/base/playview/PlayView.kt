package com.hikvision.hikconnect.playui.base.playview

/** The newer pages' name of the live framework's class. */
typealias PlayView = com.hikvision.hikconnect.liveplay.base.core.LivePlayView
