package com.hikvision.hikconnect.library.view.loopview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A picker of one text out of a list: the items stand in a column, the chosen one in bold; a tap
 * on an item chooses it and tells the listener its index.
 */
class LoopView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    private var listener: OnItemSelectedListener? = null
    private var selected = 0

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<String>) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            addView(TextView(context).apply {
                text = item
                gravity = Gravity.CENTER
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(0, pad, 0, pad)
                setOnClickListener { select(index); listener?.onItemSelected(index) }
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        select(selected.coerceIn(0, maxOf(items.size - 1, 0)))
    }

    fun setInitPosition(position: Int) = select(position)

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    private fun select(position: Int) {
        selected = position
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
