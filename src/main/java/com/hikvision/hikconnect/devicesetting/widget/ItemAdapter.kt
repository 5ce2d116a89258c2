/*
 * Shows consumption mode items as data-bound rows in a RecyclerView, and passes the tapped row's
 * mode to onItemClickListener. Assigning a new items list does not by itself redraw the rows.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import unnamed.ConsumptionModeItem
import unnamed.ConsumptionModeItemBinding
import unnamed.ConsumptionModeViewHolder
import unnamed.DataBindingHelper
import unnamed.LayoutRes

class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When null, taps on rows do nothing.
     */
    var onItemClickListener: ((ConsumptionModeEnum) -> Unit)? = null

    var items: List<ConsumptionModeItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ConsumptionModeViewHolder).binding.setItem(item);
        holder.itemView.setOnClickListener {
            // The item shown in the row is taken when the row is bound.
            onItemClickListener?.invoke(item.consumptionMode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutId = LayoutRes.consumption_mode_item
        // Inflated with attachToRoot false because the RecyclerView attaches rows itself.
        val binding = DataBindingHelper.bind(ViewDataBinding.a(null), inflater.inflate(layoutId, parent, false),
                layoutId) as ConsumptionModeItemBinding
        return ConsumptionModeViewHolder(binding)
    }
}
