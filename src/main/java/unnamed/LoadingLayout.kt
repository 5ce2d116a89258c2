package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * A pull-to-refresh header or footer. PullToRefreshBase makes it as tall as the pull limit and
 * hides it behind a negative padding; the content sits on the edge next to the list (the bottom of
 * a header, the top of a footer), so a pull reveals it first. Pulling further than the content's
 * size and releasing starts a refresh.
 */
abstract class LoadingLayout(context: Context, isHeader: Boolean, contentLayoutId: Int) : FrameLayout(context) {

    protected val content: View = LayoutInflater.from(context).inflate(contentLayoutId, this, false)

    init {
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            if (isHeader) Gravity.BOTTOM else Gravity.TOP))
    }

    /** The distance past which a release refreshes: 0 until the content has been laid out. */
    fun getSize(orientation: PullToRefreshBase.Orientation): Int =
        if (orientation == PullToRefreshBase.Orientation.HORIZONTAL) content.width else content.height

    fun setWidth(width: Int) {
        layoutParams?.let {
            it.width = width
            requestLayout()
        }
    }

    fun setHeight(height: Int) {
        layoutParams?.let {
            it.height = height
            requestLayout()
        }
    }

    /**
     * Runs action once, after the content's next layout: a layout that was never shown has no
     * size yet (getSize returns 0).
     */
    fun whenHidden(action: () -> Unit) {
        content.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                action()
            }
        })
        content.requestLayout()
    }

    /** scale: the pull distance over getSize; above 1 a release refreshes. */
    open fun onPull(scale: Float) {}

    abstract fun pullToRefresh()

    abstract fun releaseToRefresh()

    abstract fun refreshing()

    abstract fun reset()

    /** This side's refresh was turned off; reset() turns it back on. */
    abstract fun disable()
}
