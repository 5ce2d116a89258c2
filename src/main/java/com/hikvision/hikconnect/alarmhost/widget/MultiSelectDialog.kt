/*
 * Declares a Dialog that is generic over ItemInfo subtypes. Each ItemInfo is Serializable and
 * carries a nullable name plus mutable checked, enabled, select-all and id state. An inner
 * LinearLayoutManager subclass overrides setMeasuredDimension, and a companion DEFAULT_VALUE of 0
 * is exposed as a Java static field.
 */
package com.hikvision.hikconnect.alarmhost.widget

import android.app.Dialog
import android.graphics.Rect

import androidx.recyclerview.widget.LinearLayoutManager

import java.io.Serializable
import java.util.Objects

/**
 * 多选对话框
 */
class MultiSelectDialog<T : MultiSelectDialog.ItemInfo> protected constructor() : Dialog(null) {

    inner class MultiSelectLayoutManager protected constructor() : LinearLayoutManager(null) {

        override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
            val defaultValue = DEFAULT_VALUE
            Objects.requireNonNull<Any>(null)
            throw NullPointerException()
        }
    }

    /**
     * Every field is a mutable var, so a dialog can flip checked on the shared instance. A new
     * entry defaults to unchecked, enabled, isSelectAll false and id 0.
     */
    open class ItemInfo(
        var name: String?,
        var checked: Boolean = false,
        var isEnable: Boolean = true,
        var isSelectAll: Boolean = false,
        var id: Int = 0
    ) : Serializable

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
