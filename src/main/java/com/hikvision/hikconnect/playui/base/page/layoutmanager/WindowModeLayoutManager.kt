package com.hikvision.hikconnect.playui.base.page.layoutmanager

/** The newer pages' name of the live framework's class. */
typealias WindowModeLayoutManager = com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
