/*
 * Holds a Dialog with no item type parameter. Its inner LinearLayoutManager subclass overrides
 * setMeasuredDimension, and its companion DEFAULT_VALUE of 0 is exposed to Java as a static field
 * through @JvmField.
 */
package com.hikvision.hikconnect.alarmhost.widget

import android.app.Dialog
import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Objects

/**
 * 防区类型选择弹框
 */
class AreaTypeSelectDialog protected constructor() : Dialog(null) {

    inner class ActionSheetLayoutManager protected constructor() : LinearLayoutManager(null) {

        override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
            val defaultValue = DEFAULT_VALUE
            Objects.requireNonNull<Any>(null)
            throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
