package com.hikvision.hikconnect.playui.base.component.zoom.playview

/** The newer pages' name of the live framework's class. */
typealias ZoomPlayView = com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
