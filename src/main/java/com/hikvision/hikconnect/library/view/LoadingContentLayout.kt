package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hikvision.hikconnect.R

/**
 * Shows one state of a page at a time: its content (the children declared in XML), loading, or
 * empty. The empty state offers a retry button while a retry listener is set.
 */
class LoadingContentLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val loadingView: View = LayoutInflater.from(context).inflate(R.layout.loading_content_loading, this, false)
    val emptyState: View = LayoutInflater.from(context).inflate(R.layout.loading_content_empty, this, false)

    /** The content: every child declared in XML. */
    val contentState: View
        get() = this

    var retryListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            emptyState.findViewById<View>(R.id.loading_content_retry).apply {
                setOnClickListener(listener)
                visibility = if (listener == null) View.GONE else View.VISIBLE
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(loadingView)
        addView(emptyState)
        showState(contentState)
    }

    fun showState(state: View) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isStateView = child === loadingView || child === emptyState
            child.visibility = if (child === state || state === contentState && !isStateView) View.VISIBLE else View.GONE
        }
    }

    // The other names callers use.
    fun setState(state: View) = showState(state)

    fun show(state: View) = showState(state)
}
