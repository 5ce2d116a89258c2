package com.hikvision.hikconnect.utils

import android.content.Context

/** Size conversions of the live pages. */
object Utils {

    /** Density-independent pixels to pixels, rounded. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

    /** A short toast of a string resource. */
    @JvmStatic
    fun showToast(context: Context?, resId: Int) {
        context ?: return
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show()
    }
}
