/*
 * Lays out live-play windows as horizontally scrolling pages. Each page is a windowMode.row by
 * windowMode.column grid that holds windowMode.windowCount consecutive adapter positions in
 * row-major order. onMeasure works out the cell size, the item size and the vertical band.
 * onLayoutChildren turns scrollOffset into a first column plus a pixel remainder and fills columns
 * to the right, while scrollHorizontallyBy recycles whole pages that leave the viewport and fills
 * newly exposed columns. Columns are counted by a global window index shared by firstIndex,
 * lastIndex and windowColumns, and a child marked as top layer is held back and added after the
 * others.
 */
package com.hikvision.hikconnect.liveplay.base.page

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import unnamed.Logger
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 分窗布局管理器
 */
@Deprecated("@link com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager")
class WindowModeLayoutManager(private val context: Context) : LivePlayLayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Horizontal helper: the decorated start and end give a child's x extent, and the measurement
     * in the other direction gives its decorated height, which is used to stack rows.
     */
    private val orientationHelper: OrientationHelper = OrientationHelper.createHorizontalHelper(this)

    /**
     * item宽度
     */
    private var itemWidth = 0f
    /**
     * 格子宽度
     */
    private var cellWidth = 0f

    /**
     * The cell width seen at the previous layout; it is null until the first onLayoutChildren, so
     * the first pass never rescales scrollOffset.
     */
    private var lastCellWidth: Float? = null
    /**
     * item高度
     */
    private var itemHeight = 0

    /**
     * 首个数据View的参考索引
     */
    private var firstIndex = -1
    /**
     * 末尾数据View的参考索引
     */
    private var lastIndex = -1

    /**
     * 总列数（末项所在列 + 1）
     */
    private var windowColumns = -1
    /**
     * 滚动偏移量，从View的开头显示开始计算
     */
    private var scrollRemainder = 0
    /**
     * 滚动到的索引
     */
    private var pendingPosition = -1
    /**
     * 待添加的item
     */
    private var pendingView: View? = null
    /**
     * 自定义宽高比
     */
    private var customRatio = Float.MIN_VALUE
    /**
     * 分窗模式
     */
    var windowMode: WindowMode = WindowMode.ONE

    /** Height-to-width ratio of a window in portrait instead of the window mode's. */
    fun setCustomRatio(ratio: Float) {
        // Float.MIN_VALUE means no custom ratio, in which case resolveRatio falls back to
        // windowMode.ratio; a ratio of 0 makes onMeasure divide the height evenly instead.
        customRatio = ratio
        requestLayout()
    }

    /**
     * 回收越界子View
     *
     * @param reverse true 末尾回收，false 首个回收
     */
    private fun recycleOutOfBounds(recycler: RecyclerView.Recycler, dx: Int, reverse: Boolean) {
        // Recycles in whole pages: only a page's boundary cell is tested against the edge, and
        // once one lies fully outside, every child beyond it in the walk is removed too. With
        // reverse, the walk goes backwards and tests each page's last cell against the left edge;
        // otherwise it goes forwards and tests each page's first cell against the right edge. dx
        // moves both edges because children are offset only after filling.
        var findChild = false
        var i = if (reverse) childCount - 1 else 0
        while (reverse && i >= 0 || !reverse && i < childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val index = getPosition(child)
                if (findChild) {
                    removeAndRecycleView(child, recycler)
                    Logger.d(TAG, "remove position=$index")
                } else {
                    // Cell windowCount - 1 is a page's bottom-right cell, the last one added when
                    // filling forwards, and cell 0 is its top-left cell, the first one added; any
                    // other child visited before the cut updates firstIndex or lastIndex.
                    if ((reverse && index % windowMode.windowCount != windowMode.windowCount - 1) ||
                        (!reverse && index % windowMode.windowCount != 0)) {
                        if (reverse) {
                            firstIndex = toWindowIndex(index)
                        } else {
                            lastIndex = toWindowIndex(index)
                        }
                    } else {
                        if ((reverse && orientationHelper.getDecoratedEnd(child) <= paddingLeft + dx) ||
                            (!reverse && orientationHelper.getDecoratedStart(child) >= width - paddingRight + dx)) {
                            removeAndRecycleView(child, recycler)
                            Logger.d(TAG, "remove position=$index")

                            findChild = true
                        }
                    }
                }
            }

            if (reverse) {
                i--
            } else {
                // Removing a child shifts the later ones down one slot, so i stays put and the
                // loop ends when childCount drops to i.
                if (findChild) {
                    continue
                }

                i++
            }
        }
    }

    /**
     * Gives LinearSmoothScroller a purely horizontal direction: -1 when the target comes before
     * the first child's adapter position, otherwise 1.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) {
            return null
        }
        val firstChild = getChildAt(0)
        return if (firstChild != null) {
            val direction = if (targetPosition < getPosition(firstChild)) -1 else 1
            PointF(direction.toFloat(), 0f)
        } else {
            null
        }
    }

    /**
     * 填充显示窗口
     *
     * @param index 窗格索引
     * @param start 填充起始位置
     * @param reverse 是否反向填充，true 从下到上填充，false 从上到下填充
     */
    private fun fillWindow(recycler: RecyclerView.Recycler, state: RecyclerView.State, index: Int, start: Int, reverse: Boolean) {
        // Fills one grid column from top to bottom. For 2x2 (windowCount 4, column 2), window
        // index 3 gives page 1 and cellIndex 4 + 1 = 5, so rows 0 and 1 hold positions 5 and 7.
        // Positions at or past itemCount are skipped, which leaves empty cells on the last page.
        val right = (start + cellWidth).roundToInt()
        val column = (index / windowMode.column)
        var cellIndex = column * windowMode.windowCount + (index % windowMode.column)

        var i = if (reverse) windowMode.row - 1 else 0

        while (reverse && i >= 0 || !reverse && i < windowMode.row) {
            val pos = i * windowMode.column + cellIndex
            if (pos < state.itemCount) {
                val view = recycler.getViewForPosition(pos)
                view.layoutParams.width = itemWidth.roundToInt()
                view.layoutParams.height = itemHeight

                val lp = view.layoutParams
                val isContainListItem = lp is LivePlayLayout.LayoutParams
                // Top-layer children are not added here. They go to pendingView, which holds one
                // view at a time, so that layoutPendingView adds them after the rest.
                if (!isContainListItem || !(lp as LivePlayLayout.LayoutParams).isTopLayer) {
                    if (reverse) {
                        addView(view, 0)
                    } else {
                        addView(view)
                    }
                }

                measureChildWithMargins(view, 0, 0)
                // Row i sits i decorated item heights below layoutRect.top, so the rows are
                // separated only by their margins.
                val top = layoutRect.top + i * orientationHelper.getDecoratedMeasurementInOther(view)
                val bottom = top + orientationHelper.getDecoratedMeasurementInOther(view)
                Logger.d(TAG, "add position=$pos")

                if (isContainListItem && (lp as LivePlayLayout.LayoutParams).isTopLayer) {
                    pendingView = view
                } else {
                    layoutDecoratedWithMargins(view, start, top, right, bottom)
                }
            }

            if (reverse) {
                i--
            } else {
                i++
            }
        }
    }

    /**
     * [position] -> index
     */
    private fun toWindowIndex(position: Int): Int {
        // The inverse of fillWindow's mapping, from position to global column. For 2x2, position 5
        // is page 1, cell 1, column 1, giving 1 * 2 + 1 = 3.
        val row = (position / windowMode.windowCount)
        val column = (row * windowMode.column)
        val item = (position % windowMode.windowCount)
        val col = (item % windowMode.column)
        return (column + col)
    }

    private fun layoutPendingView() {
        pendingView?.let {
            addView(it)
            // Lays the view out again at the bounds it already has.
            it.layout(it.left, it.top, it.right, it.bottom)
            pendingView = null
        }
    }

    private fun resolveRatio(): Float {
        return if (customRatio == Float.MIN_VALUE) {
            windowMode.ratio
        } else {
            customRatio
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (lastCellWidth == null) {
            lastCellWidth = cellWidth
        }
        if (lastCellWidth != cellWidth) {
            // Keeps the same column in view when the cell width changes. For example, scrollOffset
            // 1080 at cellWidth 540 becomes 1920 at cellWidth 960, which is still window index 2;
            // a previous width of 0 resets the offset to the start.
            scrollOffset = if (lastCellWidth!! != 0F) (scrollOffset * cellWidth / lastCellWidth!!).roundToInt() else 0
            lastCellWidth = cellWidth
        }

        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // A pre-layout with nothing attached has no children to animate, so it is skipped.
        if (childCount == 0 && state.isPreLayout) {
            return
        }

        detachAndScrapAttachedViews(recycler)

        // 设置起点
        if (pendingPosition != -1) {
            // Scrolling to a position snaps to its page's first cell. With windowCount 4, position
            // 5 becomes 4, firstIndex becomes toWindowIndex(4) = 2 for 2 columns, and scrollOffset
            // becomes 2 * cellWidth.
            pendingPosition -= pendingPosition % windowMode.windowCount
            firstIndex = toWindowIndex(pendingPosition)
            scrollOffset = (firstIndex * cellWidth).roundToInt()
            scrollRemainder = 0
        } else {
            if (scrollOffset > 0) {
                // Splits the offset into whole columns and leftover pixels. cellWidth 540 and
                // scrollOffset 1300 give firstIndex 2 and scrollRemainder 220, so the first column
                // starts 220 px left of paddingLeft.
                firstIndex = (scrollOffset / cellWidth).toInt()
                scrollRemainder = (scrollOffset - firstIndex * cellWidth).roundToInt()
            } else {
                firstIndex = 0
                scrollRemainder = 0
            }
        }

        lastIndex = -1
        // 从首列开始向右布局
        windowColumns = toWindowIndex(itemCount - 1) + 1
        var start = paddingLeft.toFloat() - scrollRemainder
        for (i in firstIndex until windowColumns) {
            // A column is added while its left edge lies before the right content edge, so the
            // last one may be only partly visible.
            if (start < width - paddingRight) {
                val end = start + cellWidth
                fillWindow(recycler, state, i, start.roundToInt(), false)

                if (firstIndex == -1) {
                    firstIndex = i
                }
                lastIndex = i
                start = end
            } else {
                break
            }
        }

        // Any held top-layer view is added only after all columns, so it ends up last among the
        // children.
        layoutPendingView()

        // A pending position applies to one layout only; later passes go back to using
        // scrollOffset.
        pendingPosition = -1
        Logger.d(TAG, "fill check childCount=$childCount scrapList=${recycler.scrapList.size}")
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)

        if (itemCount == 0) {
            return
        }

        layoutRect.left = paddingLeft

        // 计算列宽度
        val width = View.MeasureSpec.getSize(widthSpec)
        val height = View.MeasureSpec.getSize(heightSpec)
        // The cell is the full measured width divided by the column count, and the item takes
        // itemMargin off each side. Width 1080, 2 columns and itemMargin 2 give cellWidth 540 and
        // itemWidth 536.
        cellWidth = width.toFloat() / windowMode.column
        itemWidth = cellWidth - itemMargin - itemMargin

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || resolveRatio() == 0F) {
            // 横屏或无宽高比：按高度平分
            itemHeight = height / windowMode.row - itemMargin - itemMargin
            layoutRect.top = paddingTop
            layoutRect.right = width - paddingLeft - paddingRight
            layoutRect.bottom = height - paddingTop - paddingBottom
        } else {
            // 竖屏：按宽高比计算高度
            itemHeight = (resolveRatio() * itemWidth).roundToInt()

            // Height follows the ratio here: itemWidth 536 at ratio 0.5625 gives 301.5, which
            // rounds to 302, and two rows need 2 * (302 + 4) = 612 px.
            val realHeight = windowMode.row * (itemHeight + itemMargin * 2)
            // With Gravity.CENTER the band is centred: a height of 1500 with no padding gives top
            // (1500 - 612) / 2 = 444.
            layoutRect.top = if (gravity == Gravity.CENTER) {
                (height - paddingTop - paddingBottom - realHeight) / 2 + paddingTop
            } else {
                paddingTop
            }
            layoutRect.right = width - paddingLeft - paddingRight
            layoutRect.bottom = layoutRect.top + realHeight
        }
    }

    override fun canScrollHorizontally() = true

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (dx == 0 || childCount == 0) {
            return 0
        }

        // 修正滑动距离，限制边界
        val delta = when {
            // Scrolling back stops exactly at offset 0.
            scrollOffset + dx < 0 -> { // 起点
                -scrollOffset
            }
            // Forward scrolling is limited only when the last child is the final adapter item.
            // With the right edge at 1080 and that child ending at 1200, overCount is -120, so a
            // dx of 200 shrinks to 120. If the child already ends inside the edge, delta becomes
            // zero or negative to pull it back flush.
            dx > 0 -> { // 终点
                val lastChild = getChildAt(childCount - 1)
                if (lastChild != null && getPosition(lastChild) == itemCount - 1) {
                    val overCount = width - paddingRight - orientationHelper.getDecoratedEnd(lastChild)
                    when {
                        overCount >= 0 -> -overCount
                        else -> min(dx, -overCount)
                    }
                } else {
                    dx
                }
            }
            else -> {
                dx
            }
        }
        scrollOffset += delta
        Logger.d(TAG, "fillScroll dx=$delta")

        // New columns are placed at pre-scroll coordinates, which is why the edge tests add delta;
        // offsetChildrenHorizontal then shifts every child at once.
        if (delta < 0) {
            recycleOutOfBounds(recycler, delta, false)
            val anchorDecorationView = getChildAt(0)
            var anchor = anchorDecorationView?.run { orientationHelper.getDecoratedStart(this).toFloat() } ?: 0f
            // Going left, each new column is placed one cellWidth before the current first child's
            // start and added at child index 0, so the child order stays left to right.
            for (i in firstIndex - 1 downTo 0) {
                if (anchor > paddingLeft + delta) {
                    anchor -= cellWidth
                    fillWindow(recycler, state, i, anchor.roundToInt(), true)

                    firstIndex = i
                } else {
                    break
                }
            }
        } else if (delta > 0) {
            // Going right, new columns start at the last child's decorated end and continue until
            // they pass the right edge plus delta, up to windowColumns.
            recycleOutOfBounds(recycler, delta, true)
            val anchorDecorationView = getChildAt(childCount - 1)
            var anchor = anchorDecorationView?.run { orientationHelper.getDecoratedEnd(this).toFloat() } ?: 0f
            for (i in lastIndex + 1 until windowColumns) {
                if (anchor < width - paddingRight + delta) {
                    val start = anchor + cellWidth
                    fillWindow(recycler, state, i, anchor.roundToInt(), false)

                    lastIndex = i
                    anchor = start
                } else {
                    break
                }
            }
        }
        layoutPendingView()
        Logger.d(TAG, "fillScroll check childCount=$childCount scrapList=${recycler.scrapList.size}")

        offsetChildrenHorizontal(-delta)
        return delta
    }

    override fun scrollToPosition(position: Int) {
        // Clamps the position to the valid range; with no items the result is -1, the value that
        // means nothing is pending.
        pendingPosition = min(max(0, position), itemCount - 1)
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // LinearSmoothScroller gets its direction from computeScrollVectorForPosition.
        val scroller: RecyclerView.SmoothScroller = LinearSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {

        private val TAG: String = WindowModeLayoutManager::class.java.simpleName
    }
}
