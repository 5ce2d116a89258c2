/*
 * Snaps a playback RecyclerView so that one window rests at the centre, and has the adapter play
 * that window. attach puts the snap helper and two listeners onto the list. The first attachment
 * of position 0 plays it, unless the adapter's currentPosition has already moved off -1.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.page.PlayAdapter

/**
 * Brings a playback list to rest on one window, which then plays; the first window plays once it
 * is laid out.
 */
class PlaySmoothController(@Suppress("UNUSED_PARAMETER") context: Context) : LinearSnapHelper() {

    fun attach(layout: RecyclerView, adapter: PlayAdapter) {
        attachToRecyclerView(layout)
        layout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state counts, so a fling plays the window it settles on rather
                // than each one it passes.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val view = recyclerView.layoutManager?.let { findSnapView(it) } ?: return
                adapter.play(recyclerView.getChildAdapterPosition(view))
            }
        })
        layout.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (layout.getChildAdapterPosition(view) == 0) {
                    // Removed at once so the first-window check runs a single time.
                    layout.removeOnChildAttachStateChangeListener(this)
                    layout.post { if (adapter.currentPosition == -1) adapter.play(0) }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }
}
