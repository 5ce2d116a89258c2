package com.hikvision.hikconnect.liveplay.base.component.capture.page

/** The older pages' name of the capture page. */
typealias CaptureFragment = com.hikvision.hikconnect.playui.base.component.capture.page.CaptureFragment
