/*
 * Declares a Dialog that is generic over ItemInfo subtypes. It has an open ItemInfo base class for
 * its entries, an inner LinearLayoutManager subclass that overrides setMeasuredDimension, and a
 * companion DEFAULT_VALUE of 0 that @JvmField exposes to Java as a static field.
 */
package com.hikvision.hikconnect.alarmhost.widget

import android.app.Dialog
import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Objects

public class ActionSheetListDialog<T : ActionSheetListDialog.ItemInfo> protected constructor() : Dialog(null) {

    open class ItemInfo

    inner class ActionSheetLayoutManager protected constructor() : LinearLayoutManager(null) {

        override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
            val defaultValue = DEFAULT_VALUE
            Objects.requireNonNull<Any>(null)
            throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        public val DEFAULT_VALUE: Int = 0
    }
}
