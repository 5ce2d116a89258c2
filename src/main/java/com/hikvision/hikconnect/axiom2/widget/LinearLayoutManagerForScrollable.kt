/*
 * Linear layout manager whose scrolling can be switched on and off at runtime.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerForScrollable : LinearLayoutManager {
    /**
     * Starts false, so the list does not scroll in either direction until a caller sets it to
     * true.
     */
    var scrollEnabled = false

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    /**
     * Both checks are combined, so enabling scrolling still follows the orientation. A vertical
     * list never reports horizontal scrolling.
     */
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
