package com.hikvision.hikconnect.liveplay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import unnamed.Logger

/**
 * The windows of a live page: one [LivePlayView] per state, each with its own controller; the
 * page's components give each new window its controllers and overlays.
 */
open class LivePlayAdapter(val context: Context) : RecyclerView.Adapter<LivePlayAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    var states: List<LivePlayState> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Called for each new window, e.g. to bind the components. */
    var onViewCreated: ((LivePlayView) -> Unit)? = null

    /** Called each time a window gets a state. */
    var onViewBound: ((LivePlayView) -> Unit)? = null

    /** Windows per page: the list is filled up to whole pages with empty cells. */
    var windowCount = 1
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /** Whether the window at [position] may be selected. */
    open fun isSelectable(position: Int): Boolean = true

    open fun createController(view: LivePlayView): LivePlayController = LivePlayController(view)

    override fun getItemCount(): Int =
        if (states.isEmpty()) 0 else (states.size + windowCount - 1) / windowCount * windowCount

    override fun getItemViewType(position: Int): Int = if (position < states.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = if (viewType == 0) View(parent.context) else LivePlayView(parent.context)
        Logger.d(TAG, "onCreateViewHolder")
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView as? LivePlayView ?: return
        val state = states[position]
        if (view.state === state) return
        view.playController?.stopPlay()
        view.state?.let { if (it.livePlayView === view) it.livePlayView = null }
        view.state = state.load()
        state.livePlayView = view
        if (view.playController == null) {
            view.playController = createController(view)
            onViewCreated?.invoke(view)
        }
        view.onStatusChanged()
        onViewBound?.invoke(view)
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        super.onViewDetachedFromWindow(holder)
        onViewDetached(holder)
    }

    open fun onViewDetached(holder: Holder) {
    }

    companion object {
        const val TAG = "LivePlayAdapter"
    }
}
