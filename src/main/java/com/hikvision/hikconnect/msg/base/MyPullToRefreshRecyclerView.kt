/*
 * Wraps a RecyclerView in the pull-to-refresh base so that pulls at either end of the list can
 * start a refresh. createRefreshableView supplies the inner list. isReadyForPullStart hands the
 * decision to a settable listener, and isReadyForPullEnd inspects the last laid-out child. The
 * inner list forwards over-scroll events, with this wrapper, to OverScrollHandler. The scroll
 * direction reported to the base follows the layout manager's orientation.
 */
package com.hikvision.hikconnect.msg.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import unnamed.CommonIds
import unnamed.OverScrollHandler

class MyPullToRefreshRecyclerView : PullToRefreshBase<RecyclerView> {

    /**
     * Receives the adapter position of the first attached child, or -1 when no child is attached,
     * and answers whether a pull-down may start.
     */
    interface FirstItemVisibleListener {
        fun isItemVisible(firstItemPosition: Int): Boolean
    }

    /**
     * While this is null, isReadyForPullStart always returns false, so a pull-down never starts a
     * refresh.
     */
    @JvmField
    var firstItemVisibleListener: FirstItemVisibleListener? = null
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    init {
        // Keeps the list scrollable while a refresh is in progress.
        setScrollingWhileRefreshingEnabled(true)
    }

    fun setFirstItemVisibleListener(listener: FirstItemVisibleListener) {
        firstItemVisibleListener = listener
    }

    /**
     * Declared inner so that it can hand the outer wrapper to OverScrollHandler.
     */
    inner class OverScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
        override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
            // The super result is kept and returned unchanged; the handler runs afterwards and
            // gets only the deltas, scroll positions and touch flag, not the ranges or limits.
            val overScrollBy = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
            OverScrollHandler.handleOverScroll(this@MyPullToRefreshRecyclerView, deltaX, scrollX, deltaY, scrollY, isTouchEvent)
            return overScrollBy
        }
    }

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): RecyclerView {
        val overScrollRecyclerView = OverScrollRecyclerView(context, attrs)
        // Gives the inner list the fixed id CommonIds.recycler_view.
        overScrollRecyclerView.id = CommonIds.recycler_view
        return overScrollRecyclerView
    }

    /**
     * Ready for a pull-up when there is no adapter, when the adapter is empty, or when the last
     * item is laid out and its view ends at or above the list's bottom.
     */
    override fun isReadyForPullEnd(): Boolean {
        //上拉刷新
        val adapter = refreshableView?.adapter ?: return true
        if (adapter.itemCount == 0) {
            return true
        }

        val lastItemIndex = adapter.itemCount - 1
        val firstVisiblePosition: Int = getFirstVisiblePosition()
        // Assumes the attached children run contiguously from the first visible position; for
        // example, first position 10 with 5 children gives a last visible index of 14.
        val lastVisibleIndex = firstVisiblePosition + refreshableView!!.layoutManager!!.childCount - 1
        // The bottom edge is checked only when the last adapter item is among the laid-out rows;
        // otherwise the list is not at its end.
        if (lastVisibleIndex == lastItemIndex) {
            // Converts back to a child index; with the numbers above, 14 - 10 = 4, which is the
            // fifth child.
            val lastVisibleChildIndex: Int = lastVisibleIndex - firstVisiblePosition
            val lastVisibleChild: View? = if (refreshableView == null) {
                null
            } else {
                refreshableView!!.getChildAt(lastVisibleChildIndex)
            }
            if (lastVisibleChild != null && lastVisibleChild.bottom <= refreshableView!!.bottom) {
                return true
            }
        }
        return false
    }

    /**
     * When no child is attached, -1 is passed, so the listener must cope with that value.
     */
    override fun isReadyForPullStart(): Boolean {
        //下拉刷新
        return null != firstItemVisibleListener && firstItemVisibleListener!!.isItemVisible(getFirstVisiblePosition())
    }

    /**
     * Defaults to vertical when the list or its layout manager is missing or of an unmatched type;
     * only an explicit horizontal orientation yields HORIZONTAL.
     */
    override val pullToRefreshScrollDirection: Orientation get() {
        if (refreshableView == null) {
            return Orientation.VERTICAL
        }

        val lm = refreshableView!!.layoutManager
        var orientation = Orientation.VERTICAL
        when (lm) {
            is LinearLayoutManager -> {
                orientation =
                        if (lm.orientation == LinearLayoutManager.HORIZONTAL) {
                            Orientation.HORIZONTAL
                        } else {
                            Orientation.VERTICAL
                        }
            }
            is GridLayoutManager -> {
                orientation =
                        if (lm.orientation == GridLayoutManager.HORIZONTAL) {
                            Orientation.HORIZONTAL
                        } else {
                            Orientation.VERTICAL
                        }
            }
            is StaggeredGridLayoutManager -> {
                orientation =
                        if (lm.orientation == StaggeredGridLayoutManager.HORIZONTAL) {
                            Orientation.HORIZONTAL
                        } else {
                            Orientation.VERTICAL
                        }
            }
        }
        return orientation
    }

    /**
     * Returns the adapter position of child 0, or -1 when the list is absent or has no attached
     * children.
     */
    private fun getFirstVisiblePosition(): Int {
        val child = refreshableView?.getChildAt(0)
        return if (null != child) {
            refreshableView!!.getChildPosition(child)
        } else {
            -1
        }
    }
}
