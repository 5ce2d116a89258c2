/*
 * NestedScrollView that reports each change of its scroll offset to a single listener.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class ObservableNestedScrollView : NestedScrollView {
    interface ScrollListener {
        fun onScrolled(scrollY: Int)
    }

    /**
     * Only one listener is held. Assigning a new one replaces the previous one, and null stops
     * reporting.
     */
    var scrollListener: ScrollListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes the view's current scrollY after the base class has handled the change.
        // Horizontal-only changes also trigger a call, carrying the unchanged Y.
        scrollListener?.onScrolled(scrollY)
    }
}
