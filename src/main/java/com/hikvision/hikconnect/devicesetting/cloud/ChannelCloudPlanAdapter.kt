/*
 * Shows a channel's cloud-plan entries as rows of three kinds (top, center and bottom), each with
 * its own layout, chosen from the item's viewType ordinal. getItemViewType feeds that ordinal to
 * onCreateViewHolder, which inflates the matching holder. onBindViewHolder checks the type number
 * and the holder class before it fills the views. Callers fill the public dataList and must notify
 * the adapter themselves, because nothing here copies or watches the list.
 */
package com.hikvision.hikconnect.devicesetting.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.cloud.CloudPlanType
import unnamed.AppInfoHolder
import unnamed.BottomViewHolder
import unnamed.CenterViewHolder
import unnamed.ChannelCloudPlanItem
import unnamed.CloudPlanViewHolder
import unnamed.ItemClickListener
import unnamed.LayoutRes
import unnamed.MotionDrawableRes
import unnamed.StringRes
import unnamed.TopViewHolder

class ChannelCloudPlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read directly by getItemCount and every position lookup, so any change to it must be
     * followed by a notify call on this adapter.
     */
    val dataList: ArrayList<ChannelCloudPlanItem> = ArrayList()
    var onSwitchChanged: ((Int, Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The enum ordinal becomes the RecyclerView view type, so onCreateViewHolder and
     * onBindViewHolder must compare against the same ViewType ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return item.viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder that onCreateViewHolder builds is a CloudPlanViewHolder subtype, so this
        // cast holds for rows this adapter created.
        val viewHolder = holder as CloudPlanViewHolder
        val viewType = getItemViewType(position)
        // Both the type number and the holder class must agree; if they do not, the row falls
        // through every branch and is left unbound.
        if (viewType == ViewType.Top.ordinal && viewHolder is TopViewHolder) {
            val item = dataList[position]
            viewHolder.titleText.text = item.title
            // disabledView shows only for disabled items, while enabledView also hides when there
            // is no plan. So an enabled item with planType NULL shows neither view.
            if (item.disabled) {
                viewHolder.disabledView.visibility = View.VISIBLE
            } else {
                viewHolder.disabledView.visibility = View.GONE
            }
            if (item.disabled || item.planType == CloudPlanType.NULL) {
                viewHolder.enabledView.visibility = View.GONE
            } else {
                viewHolder.enabledView.visibility = View.VISIBLE
            }
            // WEEK and MONTH fill the shared cloud_plan string with "7" or "30" and pick the
            // matching icon. Any other plan type leaves these views as they were.
            when (item.planType) {
                CloudPlanType.WEEK -> {
                    viewHolder.planIcon.visibility = View.VISIBLE
                    viewHolder.planText.text = AppInfoHolder.instance.context
                        .getString(StringRes.cloud_plan, "7")
                    viewHolder.planIcon.setImageResource(MotionDrawableRes.icon_cloud_plan7)
                    viewHolder.descText.visibility = View.VISIBLE
                    viewHolder.descText.text = item.planDesc
                }
                CloudPlanType.MONTH -> {
                    viewHolder.planIcon.visibility = View.VISIBLE
                    viewHolder.planText.text = AppInfoHolder.instance.context
                        .getString(StringRes.cloud_plan, "30")
                    viewHolder.planIcon.setImageResource(MotionDrawableRes.icon_cloud_plan30)
                    viewHolder.descText.visibility = View.VISIBLE
                    viewHolder.descText.text = item.planDesc
                }
                // With no plan, the icon is hidden and the description becomes "-". descText
                // visibility is not touched in this branch.
                CloudPlanType.NULL -> {
                    viewHolder.planIcon.visibility = View.GONE
                    viewHolder.planText.setText(StringRes.not_opened)
                    viewHolder.descText.text = "-"
                }
                else -> {
                }
            }
        } else if (viewType == ViewType.Center.ordinal && viewHolder is CenterViewHolder) {
            val item = dataList[position]
            // Same plan-to-text mapping as the top row, but without an icon.
            when (item.planType) {
                CloudPlanType.WEEK -> {
                    viewHolder.planText.text = AppInfoHolder.instance.context
                        .getString(StringRes.cloud_plan, "7")
                    viewHolder.descText.visibility = View.VISIBLE
                    viewHolder.descText.text = item.planDesc
                }
                CloudPlanType.MONTH -> {
                    viewHolder.planText.text = AppInfoHolder.instance.context
                        .getString(StringRes.cloud_plan, "30")
                    viewHolder.descText.visibility = View.VISIBLE
                    viewHolder.descText.text = item.planDesc
                }
                CloudPlanType.NULL -> {
                    viewHolder.planText.setText(StringRes.not_opened)
                    viewHolder.descText.text = "-"
                }
                else -> {
                }
            }
        } else if (viewType == ViewType.Bottom.ordinal && viewHolder is BottomViewHolder) {
            val item = dataList[position]
            // The checked state is set on every bind, so a recycled switch never keeps another
            // item's state.
            viewHolder.switchButton.setCheckedState(item.checked)
            if (item.disabled || item.planType == CloudPlanType.NULL) {
                // Clearing the listener matters for recycled holders, which may still carry a
                // listener bound to an earlier, active item.
                viewHolder.switchButton.setOnClickListener(null)
                viewHolder.enabledView.visibility = View.GONE
            } else {
                viewHolder.enabledView.visibility = View.VISIBLE
                // The listener gets this adapter and the bound item, so a click acts on the item
                // shown at bind time.
                viewHolder.switchButton.setOnClickListener(ItemClickListener(this, item, 17))
            }
        }
    }

    /**
     * Any view type other than Top or Center falls through to the bottom layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: CloudPlanViewHolder
        if (viewType == ViewType.Top.ordinal) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.device_cloud_plan_top_item, parent, false)
            viewHolder = TopViewHolder(inflate)
        } else if (viewType == ViewType.Center.ordinal) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.device_cloud_plan_center_item, parent, false)
            viewHolder = CenterViewHolder(inflate)
        } else {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.device_cloud_plan_bottom_item, parent, false)
            viewHolder = BottomViewHolder(inflate)
        }
        return viewHolder
    }
}
