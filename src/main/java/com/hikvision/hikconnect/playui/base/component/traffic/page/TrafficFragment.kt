package com.hikvision.hikconnect.playui.base.component.traffic.page

/** The newer pages' name of the live framework's class. */
typealias TrafficFragment = com.hikvision.hikconnect.liveplay.base.component.traffic.page.TrafficFragment
