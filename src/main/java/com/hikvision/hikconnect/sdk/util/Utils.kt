package com.hikvision.hikconnect.sdk.util

import android.content.Context
import android.widget.Toast

/**
 * The app's small helpers.
 */
object Utils {
    /** Does nothing without a context (a page that has gone). */
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = showToast(context, context?.getString(resId))
}
