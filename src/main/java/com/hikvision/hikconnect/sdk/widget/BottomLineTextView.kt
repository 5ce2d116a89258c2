package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text with a line under it, such as a link; the line can be turned off.
 */
class BottomLineTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        setUnderLineEnable(true)
    }

    fun setUnderLineEnable(enable: Boolean) {
        paintFlags = if (enable) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
