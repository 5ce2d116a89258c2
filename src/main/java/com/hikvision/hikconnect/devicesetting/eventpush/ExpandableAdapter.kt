/*
 * Flattens groups and their children into one RecyclerView list. The expanded flag of each group
 * lives in expandedStates, and subclasses supply child counts and create and bind the holders.
 * getItemCount counts every group row plus the children of expanded groups. getExpandablePosition
 * maps a flat position back to a group and child, and getFlatPosition maps the other way. Code
 * that changes expandedStates must notify the adapter itself, since nothing here does.
 */
package com.hikvision.hikconnect.devicesetting.eventpush

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableAdapter<VH : ExpandableAdapter.ExpandableViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by group index, and missing keys read as false, so every group starts collapsed. It is
     * lazy so that groupCount is read only after the subclass is initialised.
     */
    val expandedStates by lazy {
        SparseBooleanArray(groupCount)
    }

    abstract val groupCount: Int

    abstract fun getChildCount(groupPosition: Int): Int

    abstract fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Byte
    ): VH?

    abstract fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Byte
    ): VH?

    abstract fun onBindGroupViewHolder(holder: VH, groupPosition: Int)
    abstract fun onBindChildViewHolder(
        holder: VH,
        groupPosition: Int,
        childPosition: Int
    )

    // Maps an adapter position to (group, child); child is -1 for a group row
    fun getExpandablePosition(adapterPosition: Int): Pair<Int, Int> {
        var num = adapterPosition
        var groupNum = -1
        var childNum = -1
        // Each pass uses up one position for the group row, then up to childCount positions if the
        // group is expanded. Example with group 0 expanded (2 children) and group 1 collapsed: 0
        // gives (0,-1), 2 gives (0,1) and 3 gives (1,-1).
        while (num > -1) {
            ++groupNum
            --num
            childNum = -1
            if (!expandedStates.get(groupNum))
                continue

            val childCount = getChildCount(groupNum)
            while (num > -1 && childNum < childCount - 1) {
                ++childNum
                --num
            }
        }
        return Pair(groupNum, childNum)
    }

    /**
     * Starts from one position per earlier group and adds the children of each earlier expanded
     * group. For the target group it adds childPosition + 1, but only if that group is expanded.
     * With the layout above, (0,1) gives 2 and (1,-1) gives 0+1+2 = 3. A negative group is
     * returned unchanged.
     */
    fun getFlatPosition(groupPosition: Int, childPosition: Int): Int {
        return if (groupPosition < 0) {
            groupPosition
        } else {
            var expandedGroupCount = 0
            var flatPosition = groupPosition
            do {
                if (expandedStates.get(expandedGroupCount)) {
                    flatPosition += if (expandedGroupCount == groupPosition) {
                        childPosition + 1
                    } else {
                        getChildCount(expandedGroupCount)
                    }
                }
            } while (++expandedGroupCount <= groupPosition)
            flatPosition
        }
    }

    /**
     * Every row reports -1, so RecyclerView gets no stable ids from this adapter.
     */
    final override fun getItemId(adapterPosition: Int): Long {
        getExpandablePosition(adapterPosition)
        return -1L
    }

    // Group rows use view type 256, child rows 0
    final override fun getItemViewType(adapterPosition: Int): Int {
        val pair = getExpandablePosition(adapterPosition)
        return if (pair.second == -1) {
            256
        } else {
            0
        }
    }

    /**
     * With 2 groups where only the first is expanded and has 2 children, the count is 1+2+1 = 4.
     */
    final override fun getItemCount(): Int {
        var expandedCount = 0
        var itemCount = 0
        val groupCount = this.groupCount
        if (groupCount > 0) {
            do {
                ++itemCount
                if (expandedStates.get(expandedCount)) {
                    itemCount += getChildCount(expandedCount)
                }
                ++expandedCount
            } while (expandedCount < groupCount)
        }
        return itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, adapterPosition: Int) {
        val viewHolder = holder as ExpandableViewHolder
        val pair = getExpandablePosition(adapterPosition)

        if (pair.second == -1) {
            onBindGroupViewHolder(viewHolder as VH, pair.first)
        } else {
            onBindChildViewHolder(viewHolder as VH, pair.first, pair.second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Types below 256 go to the child factory as a byte; the rest go to the group factory as
        // type / 256 - 1. A null from either factory throws.
        return if (type < 256) {
            // getItemViewType only yields 0 and 256, so child rows get byte 0 here and group rows
            // get 256 / 256 - 1 = 0.
            onCreateChildViewHolder(parent, type.toByte())!!
        } else {
            onCreateGroupViewHolder(parent, (type / 256 - 1).toByte())!!
        }
    }

    /**
     * Subclass holders must extend this, because onBindViewHolder casts every holder to it and
     * then to VH without a check.
     */
    open class ExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
