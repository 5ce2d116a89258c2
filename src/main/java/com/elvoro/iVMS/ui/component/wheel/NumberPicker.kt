/*
 * Wraps the platform NumberPicker as a wheel: setAdapter shows an adapter's formatted numbers at
 * indices 0..count-1, selectItem and currentItem convert between index and value, and scroll
 * states reach the listeners.
 */
package com.elvoro.iVMS.ui.component.wheel

import android.content.Context
import android.util.AttributeSet

/**
 * A wheel of the numbers of a [NumericWheelAdapter]; its listeners hear when it starts and stops
 * turning.
 */
class NumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.NumberPicker(context, attrs) {

    interface OnWheelScrollListener {
        fun onScrollingStarted(picker: NumberPicker)
        fun onScrollingFinished(picker: NumberPicker)
    }

    val scrollingListeners = ArrayList<OnWheelScrollListener>()

    /** The index of the chosen number in the adapter. */
    val currentItem: Int
        get() = value - minValue

    init {
        setOnScrollListener { _, state ->
            if (state == android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                // Idle means the wheel stopped; any other state, touch scroll or fling, reports a
                // start, so one gesture can report a start more than once.
                scrollingListeners.forEach { it.onScrollingFinished(this) }
            } else {
                scrollingListeners.forEach { it.onScrollingStarted(this) }
            }
        }
    }

    fun setAdapter(adapter: NumericWheelAdapter) {
        // Cleared first so the old, possibly shorter array is not indexed while the range changes.
        displayedValues = null
        minValue = 0
        maxValue = adapter.itemsCount - 1
        // For example, min 1, max 12 and format "%02d" give 12 items at values 0..11, and index 0
        // shows "01".
        displayedValues = Array(adapter.itemsCount) { adapter.getItem(it) }
    }

    fun setCyclic(cyclic: Boolean) {
        wrapSelectorWheel = cyclic
    }

    fun selectItem(index: Int, animated: Boolean) {
        value = minValue + index
    }
}
