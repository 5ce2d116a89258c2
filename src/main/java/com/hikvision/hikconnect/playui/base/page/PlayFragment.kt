package com.hikvision.hikconnect.playui.base.page

/** The newer pages' name of the live framework's class. */
typealias PlayFragment = com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
