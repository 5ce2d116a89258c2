/*
 * Binds each MsgDetailExpandInfo item to a two-column row, putting its title in the left text view
 * and its value in the right, with rows inflated from item_msg_detail_expand_info.
 */
package com.hikvision.hikconnect.msg.detail.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import unnamed.LayoutResIds
import unnamed.MsgDetailExpandInfo
import unnamed.MsgIds

class MsgDetailExpandAdapter : BaseRecycleViewAdapter<MsgDetailExpandInfo>() {
    override fun bindItem(holder: BaseRecycleViewAdapter.ViewHolder, position: Int, viewType: Int) {
        // Both text views are looked up by id on every bind instead of being cached in the holder.
        val item: MsgDetailExpandInfo = items[position]
        val view1: TextView = holder.itemView.findViewById<TextView>(MsgIds.tv_item_msg_detail_expand_info_left)
        val view2: TextView = holder.itemView.findViewById<TextView>(MsgIds.tv_item_msg_detail_expand_info_right)
        view1.text = item.title //显示标题
        view2.text = item.value //显示值
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        val context: Context = parent.context
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        return LayoutInflater.from(context).inflate(
                LayoutResIds.item_msg_detail_expand_info, parent, false)
    }

}
