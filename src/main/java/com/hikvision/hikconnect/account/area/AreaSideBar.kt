package com.hikvision.hikconnect.account.area

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.AreaListAdapter

/**
 * The letter index beside the area list: touching a letter shows it in the text view and scrolls
 * the list to the first area whose name starts with it.
 */
class AreaSideBar(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var indexView: TextView? = null
    private var listView: RecyclerView? = null

    init {
        text = LETTERS.joinToString("\n")
    }

    fun setTextView(textView: TextView) {
        indexView = textView
    }

    fun setListView(list: RecyclerView) {
        listView = list
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val letter = LETTERS[(event.y / height.coerceAtLeast(1) * LETTERS.size).toInt().coerceIn(0, LETTERS.size - 1)]
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            indexView?.visibility = View.GONE
            return true
        }
        indexView?.text = letter.toString()
        indexView?.visibility = View.VISIBLE
        scrollTo(letter)
        return true
    }

    /** Scrolls the list to the first area starting with the letter, if there is one. */
    fun scrollTo(letter: Char) {
        val list = listView ?: return
        val areas = (list.adapter as? AreaListAdapter)?.dataList ?: return
        val position = areas.indexOfFirst { it.name.startsWith(letter, ignoreCase = true) }
        if (position >= 0) {
            (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    companion object {
        private val LETTERS = ('A'..'Z').toList()
    }
}
