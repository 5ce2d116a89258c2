/*
 * A click is passed on to onSingleClick only when more than a second has passed since the last
 * click that was passed on.
 */
package com.hikvision.hikconnect.devicesetting.wifitopo.view

import android.view.View
import kotlin.math.abs

abstract class SingleClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val intervalMillis: Long = 1000

    // Ignores clicks that come within intervalMillis of the last handled one
    override fun onClick(p0: View) {
        var currentTimeMillis = System.currentTimeMillis()
        // Example: with clicks at 5000 and 5800 ms, the second is dropped and lastClickTime stays
        // 5000.
        if (abs((currentTimeMillis - lastClickTime)) > intervalMillis) {
            lastClickTime = currentTimeMillis
            onSingleClick(p0)
        }
    }



    abstract fun onSingleClick(view: View)


}
