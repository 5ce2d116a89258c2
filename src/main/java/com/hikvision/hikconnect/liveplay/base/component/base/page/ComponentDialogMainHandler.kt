/*
 * Factory that lazy() calls once to build a Handler on the main looper.
 */
package com.hikvision.hikconnect.liveplay.base.component.base.page

import android.os.Handler
import android.os.Looper

object ComponentDialogMainHandler : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
