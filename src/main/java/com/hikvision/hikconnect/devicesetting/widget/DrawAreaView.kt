/*
 * Lets the user mark a grid of cells over a preview and draws the marked cells in translucent red,
 * with optional white grid lines. Touch toggles cells while enabled, and the marks go in and out
 * as one byte per cell, row by row. selectState and smallSelectState are kept equal by every
 * write.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The motion-detection grid over the preview: a finger on a cell selects it (a second touch of the
 * same cell clears it). The grid is the device's own (smallColumns x smallRows cells).
 */
class DrawAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var smallRows = 18
    var smallColumns = 22
    val rows: Int get() = smallRows
    val columns: Int get() = smallColumns
    /**
     * Both arrays are sized once, when the view is built (18 x 22). Changing smallRows or
     * smallColumns later does not resize them.
     */
    var selectState = Array(rows) { BooleanArray(columns) }
    var smallSelectState = Array(smallRows) { BooleanArray(smallColumns) }

    private var enable = false
    private var lineView = false
    /**
     * Cell index (row * columns + column) last toggled in the current gesture. ACTION_DOWN resets
     * it to -1, so the first cell touched always toggles.
     */
    private var lastCell = -1
    private val paint = Paint()

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    fun setLineView(lineView: Boolean) {
        this.lineView = lineView
        invalidate()
    }

    fun getSmallWidth(): Int = smallColumns

    fun getSmallHeight(): Int = smallRows

    /** One byte per cell, row by row: 1 selected, 0 not. */
    fun getSelectArray(): ByteArray = ByteArray(rows * columns) { if (selectState[it / columns][it % columns]) 1 else 0 }

    fun setSelectArray(selectArray: ByteArray) {
        for (i in 0 until rows) for (j in 0 until columns) {
            // A byte missing from a short array, or any value other than 1, leaves the cell
            // unselected.
            val on = selectArray.getOrNull(i * columns + j)?.toInt() == 1
            selectState[i][j] = on
            smallSelectState[i][j] = on
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled or not yet laid out, the view refuses ACTION_DOWN and so gets none of the
        // gesture's later events.
        if (!enable || width == 0 || height == 0) return false
        if (event.action == MotionEvent.ACTION_DOWN) lastCell = -1
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // With a height of 360 and 18 rows, y = 100 gives 100 * 18 / 360 = 5. coerceIn keeps a
            // drag past an edge on the border cell.
            val row = (event.y * rows / height).toInt().coerceIn(0, rows - 1)
            val column = (event.x * columns / width).toInt().coerceIn(0, columns - 1)
            // Only entering a new cell toggles it, so moving within one cell does not flicker.
            // Going back to a cell visited earlier in the drag toggles it again.
            if (row * columns + column != lastCell) {
                lastCell = row * columns + column
                selectState[row][column] = !selectState[row][column]
                smallSelectState[row][column] = selectState[row][column]
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat() / columns
        val h = height.toFloat() / rows
        paint.color = Color.argb(110, 255, 0, 0)
        for (i in 0 until rows) for (j in 0 until columns) {
            if (selectState[i][j]) canvas.drawRect(j * w, i * h, (j + 1) * w, (i + 1) * h, paint)
        }
        if (lineView) {
            paint.color = Color.WHITE
            // 0..rows draws rows + 1 lines, so both outer borders appear.
            for (i in 0..rows) canvas.drawLine(0f, i * h, width.toFloat(), i * h, paint)
            for (j in 0..columns) canvas.drawLine(j * w, 0f, j * w, height.toFloat(), paint)
        }
    }
}
