package com.hikvision.hikconnect.liveplay.base.component.fisheye.page

/** The older pages' name of the fisheye panel. */
typealias FisheyePortraitFragment = com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page.FishEyePortraitFragment
