/*
 * Lays out up to 16 live play windows inside a small floating view of fixed width. onMeasure sets
 * the view's height from the item count and records the usable area in layoutRect.
 * onLayoutChildren then scraps the attached children and places each item at absolute coordinates,
 * using the pattern that matches the count. layoutGridChild fetches, sizes, measures and lays out
 * one child. Counts 1, 2, 4, 9, 12 and 16 use an even grid; the other counts use one or two larger
 * tiles followed by rows of smaller ones. Positions beyond the sixteenth are never laid out.
 */
package com.hikvision.hikconnect.liveplay.floating.page

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayLayoutManager
import com.hikvision.hikconnect.utils.Utils
import kotlin.math.min
import kotlin.math.sqrt
import unnamed.Logger

class FloatingLayoutManager(context: Context) : LivePlayLayoutManager() {

    companion object {
        private val TAG = FloatingLayoutManager::class.java.simpleName
    }

    /**
     * 180dp converted to pixels; this is the measured width for every nonzero item count.
     */
    private val viewWidth: Int

    /**
     * 135dp in pixels; used as the height for 1, 4, 5 or 6 items, while every other count takes
     * the 180dp width as height, giving a square view.
     */
    private val viewHeight: Int

    init {
        //默认尺寸
        viewWidth = Utils.dp2px(context, 180f)
        viewHeight = Utils.dp2px(context, 135f)
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int,
        heightSpec: Int,
    ) {
        var childHeight=0
        // With no items the view measures 0 by 0 and layoutRect is left unchanged. The parent's
        // widthSpec and heightSpec are not consulted for any count.
        if (itemCount == 0) {
            setMeasuredDimension(0, 0)
            return
        } else if (itemCount == 1 || itemCount == 4 || itemCount == 5 || itemCount == 6) {
            childHeight=viewHeight
        } else {
            childHeight=viewWidth
        }

        setMeasuredDimension(viewWidth,childHeight)
        // Left and top are padding offsets; right and bottom are the view's size minus both
        // paddings on that axis.
        layoutRect.left = paddingLeft
        layoutRect.top = paddingTop
        layoutRect.right = viewWidth - paddingLeft - paddingRight
        layoutRect.bottom = childHeight - paddingTop - paddingBottom
    }

    /**
     * Places one child in a cell with top-left corner (x, y) and the given decorated size. The
     * child's own width and height are that size minus its item decoration insets, rounded to
     * whole pixels.
     */
    private fun layoutGridChild(
        recycler: RecyclerView.Recycler, position: Int, x: Float, y: Float, childDecoratedWidth: Float,
        childDecoratedHeight: Float,
    ) {
        Logger.d(
            TAG,
            "childDecoratedWidth=$childDecoratedWidth childDecoratedHeight=$childDecoratedHeight"
        )
        // Returns a scrapped, recycled or newly bound view for the adapter position.
        val childView = recycler.getViewForPosition(position)
        val rect = Rect()
        // Fills rect with the decoration insets so they can be taken out of the cell size below.
        calculateItemDecorationsForChild(childView, rect)

        var reWidth = childDecoratedWidth - rect.left - rect.right
        var reHeight = childDecoratedHeight - rect.top - rect.bottom
        val params = childView.layoutParams
        // Exact sizes in layoutParams make measureChildWithMargins measure the child to exactly
        // the cell's inner size.
        params.width =  Math.round(reWidth)
        params.height = Math.round(reHeight)
        addView(childView)
        // Used width and height are zero because the decoration insets were already subtracted
        // into params.
        measureChildWithMargins(childView, 0, 0)
        // Right and bottom edges are clamped to the content area so rounding cannot push a child
        // past the padding. With width 540, no padding, x = 360 and a cell width of 180.6, the
        // right edge rounds to 541 and is clamped to 540.
        layoutDecoratedWithMargins(childView, Math.round(x), Math.round(y), min(width - paddingRight, Math.round(x + childDecoratedWidth)), min(height - paddingBottom, Math.round(y + childDecoratedHeight)))
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        Logger.d(TAG, "width=$width height=$height itemCount=$itemCount")
        // With no items, every child is removed and recycled.
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // A pre-layout pass with nothing attached has no old positions to record, so it returns
        // without placing children.
        if (childCount == 0 && state.isPreLayout) {
            return
        }
        //onLayoutChildren方法在RecyclerView 初始化时 会执行两遍
        detachAndScrapAttachedViews(recycler)
        // Uses the RecyclerView's current width and height, not viewWidth or viewHeight.
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val availableHeight = (height - paddingTop - paddingBottom).toFloat()
        // Counts above 16 are capped, so only positions 0 to 15 are placed.
        val usefulCount = min(itemCount, 16)
        when (usefulCount) {
            1, 2, 4, 9, 12, 16 -> {
                // Truncating the square root sets the column count. For 9 this gives 3 spans and 3
                // rows, so item 5 goes to row 1, column 2. For 12 the root 3.46 becomes 3 spans
                // and 4 rows.
                val spans = sqrt(usefulCount.toDouble()).toInt()
                val rows = usefulCount / spans
                val itemWidth = availableWidth / spans
                val itemHeight = availableHeight / rows
                for (i in 0 until usefulCount) {
                    val row = i / spans
                    val column = i % spans
                    // Padding is added after scaling, so cells start inside the content area.
                    val x = column * itemWidth + paddingLeft
                    val y = row * itemHeight + paddingTop
                    layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                }
            }
            // Item 0 spans the full width across the top half; items 1 and 2 split the bottom half
            // side by side.
            3 -> {
                for (i in 0 until usefulCount) {
                    if (i == 0) {
                        val itemHeight = availableHeight / 2
                        layoutGridChild(recycler, i, paddingLeft.toFloat(), paddingTop.toFloat(), availableWidth, itemHeight)
                    } else {
                        val itemWidth = availableWidth / 2
                        val itemHeight = availableHeight / 2
                        // Item 2 starts at x = availableWidth / 2 + paddingLeft.
                        layoutGridChild(recycler, i, (i - 1) * itemWidth + paddingLeft, paddingTop + itemHeight, itemWidth, itemHeight)
                    }
                }
            }
            // Two tiles of half width and two-thirds height sit on top, then items 2 to 4 fill a
            // bottom row of third-width tiles.
            5 -> {
                for (i in 0 until usefulCount) {
                    if (i < 2) {
                        val itemWidth = availableWidth / 2
                        val itemHeight = availableHeight / 3
                        layoutGridChild(recycler, i, i * itemWidth + paddingLeft, paddingTop.toFloat(), itemWidth, itemHeight * 2)
                    } else {
                        val itemWidth = availableWidth / 3
                        val itemHeight = availableHeight / 3
                        layoutGridChild(recycler, i, (i - 2) * itemWidth + paddingLeft, 2f * itemHeight + paddingTop, itemWidth, itemHeight)
                    }
                }
            }
            // On a 3 by 3 grid, item 0 covers the top-left 2 by 2 block, items 1 and 2 stack in
            // the right column, and items 3 to 5 fill the bottom row.
            6 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 3
                    val itemWidth = availableWidth / 3
                    if (i == 0) {
                        layoutGridChild(recycler, i, paddingLeft.toFloat(), paddingTop.toFloat(), 2f * itemWidth, 2f * itemHeight)
                    } else if (i < 3) {
                        val x = 2f * itemWidth + paddingLeft
                        val y = (i - 1) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    } else {
                        // Item 4, for example, starts at x = itemWidth + paddingLeft in row 2.
                        val x = (i - 3) * itemWidth + paddingLeft
                        val y = 2f * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
            // On a 4-row, 3-column grid, item 0 spans the full width over rows 0 and 1, and items
            // 1 to 6 fill rows 2 and 3.
            7 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 4
                    val itemWidth = availableWidth / 3
                    if (i == 0) {
                        layoutGridChild(recycler, i, paddingLeft.toFloat(), paddingTop.toFloat(), availableWidth, 2f * itemHeight)
                    } else {
                        val x = (i - 1) % 3 * itemWidth + paddingLeft
                        // For item 5, (5 - 1) % 3 gives column 1 and (5 - 1) / 3 + 2 gives row 3.
                        val y = ((i - 1) / 3 + 2) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
            // Two half-width tiles cover rows 0 and 1, then items 2 to 7 fill three columns across
            // rows 2 and 3.
            8 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 4
                    if (i < 2) {
                        val itemWidth = availableWidth / 2
                        layoutGridChild(recycler, i, i * itemWidth + paddingLeft, paddingTop.toFloat(), itemWidth, itemHeight * 2)
                    } else {
                        val itemWidth = availableWidth / 3
                        val x = (i - 2) % 3 * itemWidth + paddingLeft
                        val y = ((i - 2) / 3 + 2) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
            // Uses the same top pair as 8 items, then items 2 to 9 fill four columns on rows 2 and
            // 3.
            10 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 4
                    if (i < 2) {
                        val itemWidth = availableWidth / 2
                        layoutGridChild(recycler, i, i * itemWidth + paddingLeft, paddingTop.toFloat(), itemWidth, itemHeight * 2)
                    } else {
                        val itemWidth = availableWidth / 4
                        val x = (i - 2) % 4 * itemWidth + paddingLeft
                        // For item 7, (7 - 2) % 4 gives column 1 and (7 - 2) / 4 + 2 gives row 3.
                        val y = ((i - 2) / 4 + 2) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
            // Item 0 covers three columns by two rows, items 1 and 2 stack in the fourth column,
            // and items 3 to 10 fill rows 2 and 3.
            11 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 4
                    val itemWidth = availableWidth / 4
                    if (i == 0) {
                        layoutGridChild(recycler, i, paddingLeft.toFloat(), paddingTop.toFloat(), 3f * itemWidth, 2f * itemHeight)
                    } else if (i < 3) {
                        val x = 3f * itemWidth + paddingLeft
                        val y = (i - 1) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    } else {
                        val x = (i - 3) % 4 * itemWidth + paddingLeft
                        val y = ((i - 3) / 4 + 2) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
            // Item 0 is a 2 by 2 block at the top-left, items 1 to 4 form a 2 by 2 block to its
            // right, and items 5 to 12 fill rows 2 and 3.
            13 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 4
                    val itemWidth = availableWidth / 4
                    if (i == 0) {
                        layoutGridChild(recycler, i, paddingLeft.toFloat(), paddingTop.toFloat(), 2f * itemWidth, 2f * itemHeight)
                    } else if (i < 5) {
                        // For item 4, (4 - 1) % 2 + 2 gives column 3 and (4 - 1) / 2 gives row 1.
                        val x = ((i - 1) % 2 + 2) * itemWidth + paddingLeft
                        val y = (i - 1) / 2 * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    } else {
                        val x = (i - 5) % 4 * itemWidth + paddingLeft
                        val y = ((i - 5) / 4 + 2) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
            // Two half-width tiles only one row high fill row 0, then items 2 to 13 fill four
            // columns over rows 1 to 3.
            14 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 4
                    if (i < 2) {
                        val itemWidth = availableWidth / 2
                        layoutGridChild(recycler, i, i * itemWidth + paddingLeft, paddingTop.toFloat(), itemWidth, itemHeight)
                    } else {
                        val itemWidth = availableWidth / 4
                        val x = (i - 2) % 4 * itemWidth + paddingLeft
                        val y = ((i - 2) / 4 + 1) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
            // Item 0 spans columns 0 and 1 of row 0, items 1 and 2 take columns 2 and 3 of the
            // same row, and items 3 to 14 fill rows 1 to 3.
            15 -> {
                for (i in 0 until usefulCount) {
                    val itemHeight = availableHeight / 4
                    val itemWidth = availableWidth / 4
                    if (i == 0) {
                        layoutGridChild(recycler, i, paddingLeft.toFloat(), paddingTop.toFloat(), 2f * itemWidth, itemHeight)
                    } else if (i < 3) {
                        // i + 1 maps item 1 to column 2 and item 2 to column 3, just right of the
                        // double-width item 0.
                        val x = (i + 1) * itemWidth + paddingLeft
                        val y = paddingTop.toFloat()
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    } else {
                        val x = (i - 3) % 4 * itemWidth + paddingLeft
                        val y = ((i - 3) / 4 + 1) * itemHeight + paddingTop
                        layoutGridChild(recycler, i, x, y, itemWidth, itemHeight)
                    }
                }
            }
        }
        // Logs how many children ended up attached and how many scrapped views remained after the
        // pass.
        Logger.d(TAG, "fill check childCount=$childCount scrapList=${recycler.scrapList.size}")
    }
}
