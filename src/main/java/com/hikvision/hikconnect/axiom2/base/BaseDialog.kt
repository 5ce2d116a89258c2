package com.hikvision.hikconnect.axiom2.base

/**
 * The base of the alarm panel's dialogs: the app's dialog base.
 */
open class BaseDialog : com.hikvision.hikconnect.sdk.app.BaseDialog() {

    // The names the panel's dialogs use for the window size.
    var dialogWidth: Int?
        get() = windowWidth
        set(value) { windowWidth = value }
    var dialogHeight: Int?
        get() = windowHeight
        set(value) { windowHeight = value }
}
