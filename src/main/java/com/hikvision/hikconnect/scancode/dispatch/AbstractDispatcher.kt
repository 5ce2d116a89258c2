package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity

/**
 * Acts on one kind of scanned code: value is what the code held; execute does the code's action
 * from the scanning screen, or hands the value back to that screen's caller (returnResult) where
 * the dispatcher can.
 */
abstract class AbstractDispatcher<T> {

    /** The kind of code, as the scan result names it; 0 for the kinds told apart by their form. */
    open val code: Int
        get() = 0

    var value: T? = null

    abstract fun execute(activity: Activity, returnResult: Boolean)
}
