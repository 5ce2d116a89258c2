package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Lets a list scroll by dragging, or keeps it still ([dragEnabled] false). */
class DragScrollController(private val dragEnabled: Boolean) : RecyclerView.SimpleOnItemTouchListener() {

    fun attachTo(layout: RecyclerView) = layout.addOnItemTouchListener(this)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        !dragEnabled && e.actionMasked == MotionEvent.ACTION_MOVE
}
