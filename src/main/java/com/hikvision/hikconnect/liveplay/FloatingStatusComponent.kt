package com.hikvision.hikconnect.liveplay

import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment

/** The play status of the small floating window's tiles. */
open class FloatingStatusComponent(fragment: LivePlayFragment) : LivePlayStatusComponent(fragment)
