/*
 * Converts dp to whole pixels by the screen density, rounded to nearest: 10 dp at density 1.5
 * gives 15 px.
 */
package com.hikvision.hikconnect.library.view.ncalendar.utils

import android.content.Context
import android.util.TypedValue

object Utils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))
}
