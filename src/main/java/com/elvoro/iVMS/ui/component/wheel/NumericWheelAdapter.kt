package com.elvoro.iVMS.ui.component.wheel

/** The numbers [min]..[max] of a wheel, shown with [format]. */
class NumericWheelAdapter(val min: Int, val max: Int, private val format: String) {
    val itemsCount: Int
        get() = max - min + 1

    fun getItem(index: Int): String = String.format(format, min + index)
}
