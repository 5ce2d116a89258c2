/*
 * Adapts the base live play list for the ring page. No item is selectable, each play view gets a
 * RingPlayViewController, and a holder wraps either an inflated fill view or a bare LivePlayView.
 * Small mode is switched off whenever an item view is attached or detached.
 */
package com.hikvision.hikconnect.liveplay.ring.page

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.hikvision.hikconnect.liveplay.LivePlayAdapter
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView

import unnamed.LayoutIds
import unnamed.Logger
import unnamed.PlayViewController
import unnamed.RingPlayViewController

class RingLivePlayAdapter(context: Context) : LivePlayAdapter(context) {

    /**
     * Returns false for every position.
     */
    override fun isSelectable(position: Int): Boolean {
        return false
    }

    override fun createController(view: LivePlayView): PlayViewController {
        return RingPlayViewController(
            view
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePlayAdapter.Holder {
        // View type 0 inflates live_fill_view without attaching it to the parent. Every other type
        // gets an anonymous LivePlayView with inner ratio 0.
        val holder : LivePlayAdapter.Holder = if (viewType == 0) {
            LivePlayAdapter.Holder(layoutInflater.inflate(LayoutIds.live_fill_view, parent, false))
        } else {
           val holderLivePlayView: LivePlayView = object : LivePlayView(parent.context) {}
            holderLivePlayView.setInnerRatio(0f)
            LivePlayAdapter.Holder(holderLivePlayView)
        }
        Logger.log(LivePlayAdapter.TAG, {
            "onCreateViewHolder view:" + holder.itemView
        })
        return holder
    }

    override fun onViewAttachedToWindow(holder: LivePlayAdapter.Holder) {
        super.onViewAttachedToWindow(holder)
        val pView = holder.itemView
        // Only LivePlayView items are changed; fill views pass through untouched.
        if (pView is LivePlayView) {
            pView.setSmallMode(false)
        }
    }

    override fun onViewDetached(holder: LivePlayAdapter.Holder) {
        super.onViewDetached(holder)
        val pView: View? = holder.itemView
        // Small mode is cleared on detach as well as on attach, so a recycled view comes back out
        // of small mode either way.
        if (pView is LivePlayView) {
            pView.setSmallMode(false)
        }
    }
}
