package com.hikvision.hikconnect.liveplay.mainlive.component.ptz.page

/** The preset page's parent: the PTZ panel. */
typealias PtzFragment = com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzPortraitFragment
