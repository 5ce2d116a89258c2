package com.hikvision.hikconnect.playui.base.component.base.playview

/** The newer pages' name of the live framework's class. */
typealias ComponentPlayView = com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
