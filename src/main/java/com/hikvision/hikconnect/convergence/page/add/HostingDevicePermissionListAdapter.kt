/*
 * Shows mBindList as tick boxes, one per permission. Each tick writes straight into its
 * PermissionData, so the owner reads the choices back from the same list.
 */
package com.hikvision.hikconnect.convergence.page.add

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import unnamed.ConvergenceLayoutRes

/** The permissions of a device handed to an installer, one tick box each; the device-info entry (-99) stays ticked. */
class HostingDevicePermissionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The owner fills this list; the adapter does not notify itself of changes.
     */
    val mBindList = ArrayList<PermissionData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(ConvergenceLayoutRes.item_device_policy, parent, false)) {}

    override fun getItemCount(): Int = mBindList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mBindList[position]
        (holder.itemView as CheckBox).apply {
            // A recycled row still holds the previous item's listener. Without clearing it,
            // setting isChecked below would write into that other item.
            setOnCheckedChangeListener(null)
            text = item.name
            isChecked = item.isGranted
            // The -99 entry is shown but cannot be changed.
            isEnabled = item.id != -99
            setOnCheckedChangeListener { _, checked -> item.isGranted = checked }
        }
    }
}
