package com.hikvision.hikconnect.playui.common.source

/** The newer pages' name of the live framework's class. */
typealias PlaySource = com.hikvision.hikconnect.liveplay.LivePlayState
