package unnamed

import android.view.View

/** A tap on a list row: the row's view, where it was touched (x, y) and its position. */
interface OnItemClickListener {
    fun onItemClick(view: View?, x: Int, y: Int, position: Int)
}
