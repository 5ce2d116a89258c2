/*
 * Draws group titles into the space the decoration reserves. getItemOffsets and onDraw both ask
 * isGroupStart, so the gap and the drawing always agree. Only a row whose group differs from the
 * row above gets dividerHeight of top space. onDraw then paints that gap for each visible such
 * row. Drawing reads backgroundPaint, textPaint, dividerHeight and textPaddingLeft.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a group title (e.g. a day) above the first row of each group of a list: a band of
 * dividerHeight in backgroundColor with the title in textPaint, or headerView when one is given.
 * Rows whose group name is null get no title.
 */
class DividerDecorationBuilder(
    private val groupNames: GroupNameProvider,
    private val headerView: View?
) : RecyclerView.ItemDecoration() {

    interface GroupNameProvider {
        fun getGroupName(position: Int): String?
    }

    var backgroundColor = 0
    val backgroundPaint = Paint()
    var dividerHeight = 0
    var textColor = 0
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var textSize = 0
    var textPaddingLeft = 0

    /**
     * Each name is compared with the row above. Groups A, A, B give starts at rows 0 and 2. A null
     * name is never a start, and a non-null row after a null-named one starts a group.
     */
    private fun isGroupStart(position: Int): Boolean {
        val name = groupNames.getGroupName(position) ?: return false
        return position == 0 || name != groupNames.getGroupName(position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A row being removed may have NO_POSITION, and such a row gets no gap.
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !isGroupStart(position)) continue
            // The band fills the gap from child.top - dividerHeight to child.top, across the
            // padded width.
            val top = (child.top - dividerHeight).toFloat()
            c.drawRect(left, top, right, child.top.toFloat(), backgroundPaint)
            if (headerView != null) {
                // headerView is not attached to the list, so it is measured and laid out by hand
                // at exactly the band's size each time it is drawn. The same view serves every
                // title.
                headerView.measure(View.MeasureSpec.makeMeasureSpec((right - left).toInt(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dividerHeight, View.MeasureSpec.EXACTLY))
                headerView.layout(0, 0, (right - left).toInt(), dividerHeight)
                c.save()
                c.translate(left, top)
                headerView.draw(c)
                c.restore()
            } else {
                // This centres the text in the band. With dividerHeight 40, text size 20 and
                // descent 5, a child at top 100 gives a baseline of 100 - 10 - 5 = 85.
                val baseline = child.top - (dividerHeight - textPaint.textSize) / 2 - textPaint.descent()
                // The !! holds because isGroupStart returned true, which it only does for a
                // non-null name.
                c.drawText(groupNames.getGroupName(position)!!, left + textPaddingLeft, baseline, textPaint)
            }
        }
    }
}
