package com.hikvision.hikconnect.liveplay.base.page

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of play windows of a live page, laid out by a [LivePlayLayoutManager].
 */
open class LivePlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Whether a window may be dragged onto another one. */
    var canDragChild = true

    /** Whether touches reach the windows. */
    var interactionEnabled = true

    override fun onInterceptTouchEvent(e: android.view.MotionEvent): Boolean =
        !interactionEnabled || super.onInterceptTouchEvent(e)

    class LayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height) {
        /** A top-layer window is added last, above the others. */
        var isTopLayer = false
    }

    companion object {
        fun defaultParams() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
