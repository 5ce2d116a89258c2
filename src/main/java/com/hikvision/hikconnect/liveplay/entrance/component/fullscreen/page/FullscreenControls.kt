package com.hikvision.hikconnect.liveplay.entrance.component.fullscreen.page

import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import unnamed.FullscreenControl

/**
 * The control's back button shows while the window is fullscreen (the page in landscape) and
 * hides otherwise; it follows each layout of the overlay, which a turn of the screen brings.
 */
fun ComponentPlayView.registerFullscreenControl(control: FullscreenControl) {
    val follow = {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) control.showBackButton() else control.hideBackButton()
    }
    follow()
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> follow() }
}
