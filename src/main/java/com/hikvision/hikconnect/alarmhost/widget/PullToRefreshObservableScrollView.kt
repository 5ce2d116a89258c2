/*
 * Wraps a vertical ScrollView in the pull-to-refresh base and reports its scroll position to one
 * optional listener. The base calls createRefreshableView to build the inner ObservableScrollView,
 * then polls isReadyForPullStart and isReadyForPullEnd to decide when a drag at either edge turns
 * into a pull. The inner view stops intercepting a gesture once it turns horizontal, so
 * horizontally scrolling children keep their touches. It also passes every overscroll to
 * OverScrollHelper together with its own scroll range. Both classes share scrollViewListener and
 * TAG through the inner-class reference.
 */
package com.hikvision.hikconnect.alarmhost.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

import unnamed.LogHelper
import unnamed.Logger
import unnamed.OverScrollHelper

class PullToRefreshObservableScrollView(context: Context, attrs: AttributeSet) :
    PullToRefreshBase<ScrollView>(context, attrs) {
    @JvmField
    val TAG = "PullToRefreshObservableScrollView"

    /**
     * This field is read by the inner view on every scroll change; while it is null, no callbacks
     * fire.
     */
    @JvmField
    var scrollViewListener: ScrollViewListener? = null

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): ScrollView {
        // The attrs from inflation are passed through, so XML attributes apply to the inner scroll
        // view.
        val scrollView = ObservableScrollView(context, attrs)
        return scrollView
    }

    override fun isReadyForPullEnd(): Boolean {
        var scrollViewChild: View? = null
        if (refreshableView != null) {
            scrollViewChild = refreshableView.getChildAt(0)
        }
        return if (null != scrollViewChild) {
            // The inner view is ready at its bottom edge once its scrollY reaches the child's
            // height minus this wrapper's height. For example, with a 1000px child and a 400px
            // wrapper, it is ready at scrollY 600 or more. With no child it is never ready.
            refreshableView.getScrollY() >= scrollViewChild.height - height
        } else false
    }

    override fun isReadyForPullStart(): Boolean {
        // A pull from the top may start only when the scroll position is exactly 0.
        return refreshableView.getScrollY() === 0
    }

    override fun getPullToRefreshScrollDirection(): Orientation {
        return Orientation.VERTICAL
    }

    fun setScrollViewListener(listener: ScrollViewListener) {
        scrollViewListener = listener
    }

    /**
     * This is an inner class, so it reads the outer scrollViewListener and TAG directly and passes
     * the outer view to OverScrollHelper.
     */
    inner class ObservableScrollView : ScrollView {

        /**
         * Set once in the constructor from ViewConfiguration. A horizontal move must exceed this
         * many pixels before it counts as a sideways slide.
         */
        private var touchSlop: Int = 0

        private var lastTouchY: Float = 0F

        private var lastTouchX: Float = 0F

        /**
         * Latches for the rest of a gesture. It is set on the first qualifying MOVE and cleared on
         * DOWN, UP and CANCEL, so each new touch starts undecided.
         */
        private var isHorizontalSlide: Boolean = false

        override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
            when (ev?.getAction()) {
                MotionEvent.ACTION_DOWN -> {

                    // The down point is the fixed reference for the whole gesture and is not
                    // updated on later moves, so the distances below are cumulative from
                    // touch-down.
                    lastTouchY = ev!!.getY()
                    lastTouchX = ev.getX()

                    isHorizontalSlide = false

                    Logger.d(TAG, "ACTION_DOWN")
                }

                MotionEvent.ACTION_MOVE -> {

                    if (isHorizontalSlide) {
                        // Once the gesture is judged horizontal, the view refuses to intercept
                        // until the gesture ends, leaving every later event to the child.
                        return false
                    } else {
                        val currentMoveY = ev!!.getY()
                        val currentMoveX = ev.getX()
                        val distanceX = Math.abs(currentMoveX - lastTouchX)
                        val distanceY = Math.abs(currentMoveY - lastTouchY)

                        LogHelper.d(
                            StringBuilder().append("distanceX=").append(distanceX).append(",distanceY=")
                                .append(distanceY).append(",mTouchSlop="), touchSlop, TAG
                        )

                        // Horizontal wins only when dx is past the slop and larger than dy. With a
                        // slop of 8, dx 12 and dy 5 latch horizontal, while dx 12 and dy 15 fall
                        // through so the ScrollView may intercept vertically.
                        if (distanceX > touchSlop && distanceX > distanceY) {

                            Logger.d(TAG, "水平滑动")

                            isHorizontalSlide = true
                            return false
                        }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    isHorizontalSlide = false
                }
            }

            // DOWN, UP, CANCEL and undecided MOVE events all end here, so the ScrollView's normal
            // vertical-drag interception still applies.
            return super.onInterceptTouchEvent(ev)
        }

        private fun getScrollRange(): Int {
            return if (childCount > 0) {
                // The range is the child height minus the padded visible height, clamped at 0. For
                // example, a 1500px child in a 600px view with 20px top and bottom padding gives
                // 1500 - 560 = 940. A child shorter than the view gives 0.
                Math.max(
                    0, getChildAt(0).height - (height - paddingBottom - paddingTop)
                )
            } else {
                0
            }
        }

        override fun overScrollBy(
            deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int,
            scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int,
            maxOverScrollY: Int, isTouchEvent: Boolean
        ): Boolean {
            // The superclass performs and clamps the scroll first. Its result is returned
            // unchanged, so the helper call only observes the scroll.
            val returnValue = super.overScrollBy(
                deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent
            )

            // The helper receives the outer pull-to-refresh view, not this ScrollView, together
            // with this view's own computed range.
            OverScrollHelper.overScrollBy(
                this@PullToRefreshObservableScrollView, deltaX, scrollX, deltaY, scrollY, getScrollRange(),
                isTouchEvent
            )
            return returnValue
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val configuration = ViewConfiguration.get(getContext())
            touchSlop = configuration.scaledTouchSlop
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            val scrollY = getScrollY()
            // The bottom is reached when scrollY plus the padded visible height equals the child
            // height exactly. Bottom is tested before top, so a child that exactly fits the view
            // reports bottom at scrollY 0, not top.
            if (scrollY + height - paddingTop - paddingBottom == getChildAt(0).height) {
                if (scrollViewListener != null) {
                    scrollViewListener?.onScrollBottom()
                }
            } else if (getScrollY() === 0) {
                if (scrollViewListener != null) {
                    scrollViewListener?.onScrollTop()
                }
            } else {
                if (scrollViewListener != null) {
                    scrollViewListener?.onScrollMiddle()
                }
            }

            // onScrolled runs after the bottom, top or middle callback on every scroll change,
            // passing the current scrollY.
            if (scrollViewListener != null) {
                scrollViewListener!!.onScrolled(getScrollY())
            }
        }
    }

    interface ScrollViewListener {
        /** 距离顶部的距离 */
        fun onScrolled(t: Int)

        /** ScrollView中间位置 */
        fun onScrollMiddle()

        /** 到达顶部 */
        fun onScrollTop()

        /** 到达底部 */
        fun onScrollBottom()
    }
}
