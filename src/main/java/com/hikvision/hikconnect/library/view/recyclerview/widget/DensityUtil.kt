package com.hikvision.hikconnect.library.view.recyclerview.widget

import android.content.Context
import android.util.TypedValue

/**
 * Converts dp and sp to pixels; 0 without a context.
 */
object DensityUtil {

    /** The screen's height in pixels. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        context?.let { Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, it.resources.displayMetrics)) } ?: 0

    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int =
        context?.let { Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, it.resources.displayMetrics)) } ?: 0
}
