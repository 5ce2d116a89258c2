/*
 * Base RecyclerView adapter that owns one mutable item list and leaves view creation and binding
 * to subclasses. onCreateViewHolder calls newViewHolder, which wraps the view from createItemView.
 * onBindViewHolder passes the position's view type to bindItem.
 */
package com.hikvision.hikconnect.sdk.app.listfragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecycleViewAdapter<T> : RecyclerView.Adapter<BaseRecycleViewAdapter.ViewHolder>(){

    abstract fun createItemView(parent: ViewGroup, viewType: Int): View

    abstract fun bindItem(holder: ViewHolder, position: Int, viewType: Int)

    /**
     * rvData and dataList return this same list, and changes made through any of them are not
     * announced to the RecyclerView.
     */
    val items: MutableList<T> = java.util.ArrayList<T>()

    /** Another name of items. */
    val rvData: MutableList<T>
        get() = items

    /** Another name of items. */
    val dataList: MutableList<T>
        get() = items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position, getItemViewType(position))
    }

    open fun newViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(createItemView(parent, viewType))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = items.size

    /**
     * Replaces the contents with the given list's elements and redraws every row.
     */
    fun setItems(items: ArrayList<T>) {
        if (!this.items.isEmpty()) {
            this.items.clear()
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecycleViewAdapter.ViewHolder {
        return newViewHolder(parent, viewType)
    }
}
