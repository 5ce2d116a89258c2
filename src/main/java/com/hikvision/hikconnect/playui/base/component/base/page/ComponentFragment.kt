package com.hikvision.hikconnect.playui.base.component.base.page

/** The newer pages' name of the live framework's class. */
typealias ComponentFragment = com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
