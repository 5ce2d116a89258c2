package com.hikvision.hikconnect.axiom2.util

import android.content.Context

/** Small helpers of the panel's pages. */
object Utils {
    /** dp in pixels of the context's screen (0 without a context). */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        if (context == null) 0 else (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
