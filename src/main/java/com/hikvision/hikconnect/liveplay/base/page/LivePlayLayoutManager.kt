package com.hikvision.hikconnect.liveplay.base.page

import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the window layouts: the scroll offset, the rectangle the windows fill, the margin around
 * each window and the vertical gravity of the rows.
 */
abstract class LivePlayLayoutManager : RecyclerView.LayoutManager() {
    var scrollOffset = 0
    val layoutRect = Rect()
    var itemMargin = 0
    var gravity = Gravity.CENTER
        set(value) {
            field = value
            requestLayout()
        }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = LivePlayLayout.defaultParams()

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        LivePlayLayout.LayoutParams(lp.width, lp.height)

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean = lp is LivePlayLayout.LayoutParams

    override fun isAutoMeasureEnabled(): Boolean = false
}
